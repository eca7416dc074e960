/*
 * Moshi model for the ranking response, where the JSON "message" object maps to meta and both
 * parts are optional.
 */
package com.belsarel.android.ranking.repository.network.model.response

import com.squareup.moshi.Json

data class MostRatedPostResBase (
    @Json(name = "message") val meta: MostRatedPostResMeta? = null,
    @Json(name = "data") val data: MostRatedPostResData? = null
)
