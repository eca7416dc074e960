/*
 * Holds the announcement list read from a JSON "results" field via Moshi.
 */
package com.belsarel.mall.repository.network.model.res

import com.squareup.moshi.Json

/**
 * Callers must handle a null results list as well as an empty one.
 */
data class AnnouncementsRes(
    @Json(name = "results")
    val results: List<AnnouncementResult>? = null
)
