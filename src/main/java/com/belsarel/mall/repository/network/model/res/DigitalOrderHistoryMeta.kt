/*
 * Holds paging and sorting metadata that Moshi maps from a digital order history response; every
 * field is nullable and defaults to null when its key is absent.
 */
package com.belsarel.mall.repository.network.model.res

import com.squareup.moshi.Json

data class DigitalOrderHistoryMeta(
    @Json(name = "timestamp") val timestamp: String? = null,
    @Json(name = "total") val total: Int? = null,
    @Json(name = "limit") val limit: Int? = null,
    @Json(name = "currentPage") val currentPage: Int? = null,
    @Json(name = "totalPage") val totalPage: Int? = null,
    @Json(name = "hasNextPage") val hasNextPage: Boolean? = null,
    @Json(name = "sortedBy") val sortedBy: String? = null,
    @Json(name = "orderedBy") val orderedBy: String? = null,
)
