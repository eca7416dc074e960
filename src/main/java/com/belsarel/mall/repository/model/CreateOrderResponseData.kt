package com.belsarel.mall.repository.model

import com.squareup.moshi.Json

/** The created order: its reference number is what the payment and success screens carry on. */
data class CreateOrderResponseData(
    @Json(name = "orderReferenceNumber")
    var orderReferenceNumber: String? = null
)
