package com.belsarel.android.ranking.repository.network.model.response

import com.squareup.moshi.Json

/**
 * Meta object containing success/error message and pagination data
 */
data class MostRatedPostResMeta (
    @Json(name = "timestamp") val timestamp: String?,
    @Json(name = "statusCode") val statusCode: Int?,
    @Json(name = "message") val message: String?,
    @Json(name = "total") val total: Int?,
    @Json(name = "currentPage") val currentPage: Int?,
    @Json(name = "totalPage") val totalPage: Int?,
    @Json(name = "itemsPerPage") val itemsPerPage: Int?,
    @Json(name = "hasNextPage") val hasNextPage: Boolean?
)
