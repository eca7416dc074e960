/*
 * Groups an ordered product with a selection flag and its mutable ordered-product id list.
 */
package com.belsarel.mall.ui.shipment_delivered.adapter

import com.belsarel.mall.repository.model.OrderedProduct

data class ProductReturns(
    val orderedProduct: OrderedProduct,
    var selected: Boolean,
    var orderedProductIds: MutableList<String>
)
