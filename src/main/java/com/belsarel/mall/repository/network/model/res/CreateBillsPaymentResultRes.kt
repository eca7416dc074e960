package com.belsarel.mall.repository.network.model.res

import com.squareup.moshi.Json

/** The created payment order: its reference number and the amount charged. */
data class CreateBillsPaymentResultRes(
    @Json(name = "orderReferenceNumber") val orderReferenceNumber: String? = null,
    @Json(name = "orderReferenceNumberShortForm") val orderReferenceNumberShortForm: String? = null,
    @Json(name = "totalAmount") val totalAmount: Double? = null
)
