package com.belsarel.mall.repository.network.model.req

import com.belsarel.mall.repository.model.OrderRemarks
import com.squareup.moshi.Json

/** Cancels the given ordered products of an order, with the buyer's reason. */
data class CancelOrderItemsReq(
    @Json(name = "orderedProductIds") val orderedProductIds: List<String>,
    @Json(name = "orderId") val orderId: String,
    @Json(name = "remarks") val remarks: OrderRemarks
)
