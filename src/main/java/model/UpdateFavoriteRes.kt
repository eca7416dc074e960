package model

import com.squareup.moshi.Json

/** The answer to marking an order as a favourite (the callers ignore its body). */
data class UpdateFavoriteRes(
    @Json(name = "meta") val meta: Any? = null,
    @Json(name = "results") val results: Any? = null
)
