/*
 * Moshi reads a response body's "meta" and "results" JSON keys into this class.
 */
package com.belsarel.mall.repository.network.model.res

import com.squareup.moshi.Json

/**
 * Both fields are nullable, so a missing or null key leaves them null.
 */
data class DigitalFavoriteRes(
        @Json(name = "meta") val meta: DigitalFavoriteMetaRes?,
        @Json(name = "results") val results: DigitalFavoriteResultRes?
)
