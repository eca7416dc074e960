package com.belsarel.mall.repository.network.model.req

import com.squareup.moshi.Json

/** Confirms an order with the gem transaction that paid it. */
data class UpdatePaymentForOrderReq(
    @Json(name = "orderReferenceNumber") val orderReferenceNumber: String,
    @Json(name = "gemTransRef") val gemTransRef: String
)
