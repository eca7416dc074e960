/*
 * Holds paging and sorting metadata that Moshi reads from a canceled-order list response, mapping
 * each field by its @Json name.
 */
package com.belsarel.mall.repository.network.model.res

import com.squareup.moshi.Json

/**
 * Every field is nullable, and totalPage is a String while currentPage and limit are Ints, so
 * convert totalPage before comparing page numbers.
 */
data class CanceledOrderMeta(
    @Json(name = "timestamp")
    val timestamp: String?,

    @Json(name = "limit")
    val limit: Int?,

    @Json(name = "currentPage")
    val currentPage: Int?,

    @Json(name = "totalPage")
    val totalPage: String? = null,

    @Json(name = "hasNextPage")
    val hasNextPage: Boolean?,

    @Json(name = "sortedBy")
    val sortedBy: String?,

    @Json(name = "orderedBy")
    val orderedBy: String?,
)
