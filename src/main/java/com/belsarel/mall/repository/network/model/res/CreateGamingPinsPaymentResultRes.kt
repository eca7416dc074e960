/*
 * Moshi reads the two order reference strings from a JSON response into this value object.
 */
package com.belsarel.mall.repository.network.model.res

import com.squareup.moshi.Json

/**
 * Both properties are nullable, so a missing or null JSON key gives null.
 */
data class CreateGamingPinsPaymentResultRes(
    @Json(name = "orderReferenceNumber") val orderReferenceNumber: String?,
    @Json(name = "orderReferenceNumberShortForm") val orderReferenceNumberShortForm: String?
)
