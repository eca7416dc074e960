/*
 * Holds response metadata whose single field maps the JSON "timestamp" key, kept as a nullable
 * unparsed string.
 */
package com.belsarel.mall.repository.network.model.res

import com.squareup.moshi.Json

data class GetShipmentDetailsMeta(
    @Json(name = "timestamp") val timestamp: String?
)
