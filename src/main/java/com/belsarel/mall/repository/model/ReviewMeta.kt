package com.belsarel.mall.repository.model

import com.squareup.moshi.Json

// --------- Meta item ----------
data class ReviewMeta(
    @Json(name = "total") var total: Int?,
    @Json(name = "currentPage") var currentPage: Int?,
    @Json(name = "totalPage") var totalPage: Int?,
    @Json(name = "timestamp") var timestamp: String?,
    @Json(name = "hasNextPage") var hasNextPage: Boolean?,
    @Json(name = "sortedBy") var sortedBy: String?,
    @Json(name = "orderedBy") var orderedBy: String?
)
