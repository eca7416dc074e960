/*
 * Holds one nullable payment status string, read from or written to the JSON key "status" by
 * Moshi.
 */
package com.belsarel.mall.repository.model

import com.squareup.moshi.Json

data class UpdatePaymentData(
    @Json(name = "status") val status: String?
)
