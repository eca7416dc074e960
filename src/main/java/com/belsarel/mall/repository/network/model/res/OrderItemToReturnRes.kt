/*
 * Moshi-mapped response body pairing a list of OrderedProduct with a list of GroupProductIdsData.
 */
package com.belsarel.mall.repository.network.model.res

import com.squareup.moshi.Json
import com.belsarel.mall.repository.model.OrderedProduct

/**
 * Both lists are nullable, so callers must check for null before reading them.
 */
data class OrderItemToReturnRes(
    @Json(name = "orderedProducts")
    var orderedProducts: List<OrderedProduct>?,
    @Json(name = "groupProductIds")
    var groupProductIds: List<GroupProductIdsData>?
)
