/*
 * Response metadata that Moshi fills from the JSON "timestamp" key, kept as an unparsed, nullable
 * string.
 */
package com.belsarel.mall.repository.network.model.res

import com.squareup.moshi.Json

data class DigitalFavoriteMetaRes(
    @Json(name = "timestamp") val timestamp: String?
)
