package com.belsarel.mall.ui.cancel_products.adapter

import com.belsarel.mall.repository.model.OrderedProduct

/** One product of an order that can be cancelled, whether it is picked, and the ordered-product ids it stands for. */
data class ProductsToCancel(
    val orderedProduct: OrderedProduct,
    var selected: Boolean,
    var orderedProductIds: List<String>
)
