/*
 * Moshi maps the JSON "timestamp" field into a nullable string, defaulting to null.
 */
package com.belsarel.mall.repository.network.model.res

import com.squareup.moshi.Json

data class GetShipmentHistoryMeta(
    @Json(name = "timestamp")
    val timestamp: String? = null,
)
