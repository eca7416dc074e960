/*
 * Moshi maps the JSON keys "timestamp" and "results" onto the nullable fields of a payment-update
 * response.
 */
package com.belsarel.mall.repository.model

import com.squareup.moshi.Json

data class UpdatePaymentRes(
    @Json(name = "timestamp") val timestamp: String?,
    @Json(name = "results") val results: UpdatePaymentData?
)
