package com.belsarel.mall.ui.order.viewholder

import com.belsarel.mall.repository.model.OrderData

/**
 * @see OrderProductNestedRecyclerViewHolder
 */
class OrderNestedRecyclerModel(val orderData: OrderData)
