/*
 * Moshi reads the JSON "timestamp" key into this single-field response.
 */
package com.belsarel.mall.repository.network.model.res

import com.squareup.moshi.Json

/**
 * The field is nullable, so an absent or null timestamp gives null.
 */
data class CreateGamingPinsPaymentMetaRes(
  @Json(name = "timestamp") val timestamp: String?,
)
