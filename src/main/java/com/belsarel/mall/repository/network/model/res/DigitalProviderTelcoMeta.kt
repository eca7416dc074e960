/*
 * Holds response metadata that Moshi reads from JSON: one nullable timestamp string.
 */
package com.belsarel.mall.repository.network.model.res

import com.squareup.moshi.Json

data class DigitalProviderTelcoMeta(
    @Json(name = "timestamp") val timestamp: String?
)
