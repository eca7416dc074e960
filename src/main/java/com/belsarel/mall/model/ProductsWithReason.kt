/*
 * Links an ordered product to optional remarks and a list of ordered-product ids; both are
 * reassignable.
 */
package com.belsarel.mall.model

import com.belsarel.mall.repository.model.OrderRemarks
import com.belsarel.mall.repository.model.OrderedProduct

data class ProductsWithReason (
    val orderedProduct: OrderedProduct,
    var remarks: OrderRemarks? = null,
    var orderedProductIds: List<String>,
)
