package com.belsarel.mall.repository.model

import com.squareup.moshi.Json

/** A cancelled part of a shipment: which ordered product, how many, and its cancel statuses. */
data class CanceledProduct(
    @Json(name = "orderedProductId") val orderedProductId: String? = null,
    @Json(name = "quantity") val quantity: String = "0",
    @Json(name = "canceledProductStatusHistory") val canceledProductStatusHistory: List<CanceledProductHistory>? = null
)
