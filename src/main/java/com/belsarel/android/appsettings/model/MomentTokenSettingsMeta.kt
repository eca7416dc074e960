/*
 * Moshi-mapped metadata holding a timestamp, a numeric statusCode and a message, each null when
 * the JSON omits it.
 */
package com.belsarel.android.appsettings.model

import com.squareup.moshi.Json

data class MomentTokenSettingsMeta(
    @Json(name = "timestamp") val timestamp: String? = null,
    @Json(name = "statusCode") val statusCode: Int? = null,
    @Json(name = "message") val message: String? = null
)
