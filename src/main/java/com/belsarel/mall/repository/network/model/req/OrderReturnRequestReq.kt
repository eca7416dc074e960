package com.belsarel.mall.repository.network.model.req

import com.belsarel.mall.repository.model.OrderRemarks
import com.squareup.moshi.Json

/** Asks to return the given ordered products, with the reason, condition and photos. */
data class OrderReturnRequestReq(
    @Json(name = "orderedProductIds") val orderedProductIds: List<String>,
    @Json(name = "orderId") val orderId: String,
    @Json(name = "remarks") val remarks: OrderRemarks
)
