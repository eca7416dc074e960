/*
 * Holds paging and status metadata for a grocery order response, with each property bound by Moshi
 * to the JSON key of the same name.
 */
package com.belsarel.mall.repository.model

import com.squareup.moshi.Json

/**
 * Only statusCode has a default (200), so Kotlin code that constructs this class must pass every
 * other argument, even when it is null.
 */
data class GroceryOrderMeta(
    @Json(name = "timestamp") var timestamp: String?,
    @Json(name = "total") var total: Int?,
    @Json(name = "limit") var limit: Int?,
    @Json(name = "currentPage") var currentPage: Int?,
    @Json(name = "totalPage") var totalPage: Int?,
    @Json(name = "hasNextPage") var hasNextPage: Boolean?,
    @Json(name = "sortedBy") var sortedBy: String?,
    @Json(name = "orderedBy") var orderedBy: String?,
    @Json(name = "statusCode") var statusCode: Int? = 200,
    @Json(name = "latestStatus") var latestStatus: String?
) {
}
