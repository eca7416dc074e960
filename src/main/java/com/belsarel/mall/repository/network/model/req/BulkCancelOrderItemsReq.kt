package com.belsarel.mall.repository.network.model.req

import com.squareup.moshi.Json

/** Cancels several ordered products of one order at once, each with its reason. */
data class BulkCancelOrderItemsReq(
    @Json(name = "userId") var userId: Long? = null,
    @Json(name = "username") var username: String? = null,
    @Json(name = "orderReferenceNumber") var orderReferenceNumber: String? = null,
    @Json(name = "orderedProducts") var orderedProducts: List<CanceledOrderProducts>? = null
)
