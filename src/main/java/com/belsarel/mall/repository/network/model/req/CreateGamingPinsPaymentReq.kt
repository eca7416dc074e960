package com.belsarel.mall.repository.network.model.req

import com.squareup.moshi.Json

/** Orders a gaming pin of a channel (code, type) for the customer, with the form's fields. */
data class CreateGamingPinsPaymentReq(
    @Json(name = "code") val code: String?,
    @Json(name = "type") val type: String?,
    @Json(name = "amount") val amount: Double,
    @Json(name = "customerRealId") val customerRealId: String,
    @Json(name = "customerName") val customerName: String,
    @Json(name = "fields") val fields: List<GamingPinsFieldsReq>
)
