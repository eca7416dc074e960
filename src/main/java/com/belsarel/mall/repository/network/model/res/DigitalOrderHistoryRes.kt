/*
 * Moshi model for a digital order history response: meta plus entries.
 */
package com.belsarel.mall.repository.network.model.res

import com.squareup.moshi.Json

/**
 * JSON key "data" binds to results; absent keys leave fields null.
 */
data class DigitalOrderHistoryRes(
    @Json(name = "meta") val meta: DigitalOrderHistoryMeta?,
    @Json(name = "data") val results: List<DigitalOrderHistoryData>?
)
