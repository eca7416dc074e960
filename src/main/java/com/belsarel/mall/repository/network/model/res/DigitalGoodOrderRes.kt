package com.belsarel.mall.repository.network.model.res

import com.squareup.moshi.Json

/** The created digital order: its reference number and product, stamped with the server's time. */
data class DigitalGoodOrderRes(
    @Json(name = "meta") val meta: CreateGamingPinsPaymentMetaRes? = null,
    @Json(name = "results") val results: DigitalUpdatePaymentData? = null
)
