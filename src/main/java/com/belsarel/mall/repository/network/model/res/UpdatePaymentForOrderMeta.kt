package com.belsarel.mall.repository.network.model.res

import com.squareup.moshi.Json

data class UpdatePaymentForOrderMeta(
    @Json(name = "timestamp") val timestamp: String? = null
)

data class UpdatePaymentForOrderResult(
    @Json(name = "orderReferenceNumber") val orderReferenceNumber: String? = null,
    @Json(name = "gemTransactionNumber") val gemTransactionNumber: String? = null
)
