/*
 * Holds paging and sorting metadata read from JSON by Moshi, each field bound to the key in its
 * annotation; every field is nullable, so a missing key leaves null.
 */
package com.belsarel.mall.repository.network.model.res

import com.squareup.moshi.Json

/**
 * Callers must null-check fields such as hasNextPage or totalPage before using them to page.
 */
data class GamingPinsHistoryMeta(
    @Json(name = "timestamp")
    val timestamp: String?,
    @Json(name = "total")
    val total: Int?,
    @Json(name = "limit")
    val limit: Int?,
    @Json(name = "currentPage")
    val currentPage: Int?,
    @Json(name = "totalPage")
    val totalPage: Int?,
    @Json(name = "hasNextPage")
    val hasNextPage: Boolean?,
    @Json(name = "sortedBy")
    val sortedBy: String?,
    @Json(name = "orderedBy")
    val orderedBy: String?
)
