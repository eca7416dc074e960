/*
 * Holds the status and paging details Moshi reads from a bills order history response, each field
 * taken from the JSON key of the same name.
 */
package com.belsarel.mall.repository.network.model.res

import com.squareup.moshi.Json

/**
 * Every property is nullable, so a key missing from the JSON becomes null, and callers must
 * null-check before use.
 */
data class BillsOrderHistoryMeta(
    @Json(name = "timestamp") val timestamp: String?,
    @Json(name = "statusCode") val statusCode: Int?,
    @Json(name = "message") val message: String?,
    @Json(name = "total") val total: Int?,
    @Json(name = "limit") val limit: Int?,
    @Json(name = "currentPage") val currentPage: Int?,
    @Json(name = "totalPage") val totalPage: Int?,
    @Json(name = "hasNextPage") val hasNextPage: Boolean?,
    @Json(name = "sortedBy") val sortedBy: String?,
    @Json(name = "orderedBy") val orderedBy: String?
)
