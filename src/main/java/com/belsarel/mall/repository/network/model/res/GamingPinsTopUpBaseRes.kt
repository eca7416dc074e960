/*
 * Moshi model of a top-up response body, pairing its metadata with its result entries.
 */
package com.belsarel.mall.repository.network.model.res

import com.squareup.moshi.Json

/**
 * The JSON key "results" maps to result, which is an empty list when the constructor is called
 * without it.
 */
data class GamingPinsTopUpBaseRes(
    @Json(name = "meta") var meta: GamingPinsTopUpMeta?,
    @Json(name = "results") var result: List<GamingPinsTopUpRes>? = emptyList()
)
