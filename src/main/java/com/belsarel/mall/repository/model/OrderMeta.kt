/*
 * Carries paging, sorting and status metadata that Moshi reads from JSON, with each property bound
 * to its JSON key through @Json.
 */
package com.belsarel.mall.repository.model

import com.squareup.moshi.Json

/**
 * Every property is nullable and defaults to null, so a key missing from the JSON leaves that
 * property null and callers must null-check values such as hasNextPage.
 */
data class OrderMeta(

    @Json(name = "timestamp")
    var timestamp: String? = null,

    @Json(name = "total")
    var total: Int? = null,

    @Json(name = "limit")
    var limit: Int? = null,

    @Json(name = "currentPage")
    var currentPage: Int? = null,

    @Json(name = "totalPage")
    var totalPage: Int? = null,

    @Json(name = "hasNextPage")
    var hasNextPage: Boolean? = null,

    @Json(name = "sortedBy")
    var sortedBy: String? = null,

    @Json(name = "orderedBy")
    var orderedBy: String? = null,

    @Json(name = "statusCode")
    var statusCode: Int? = null,

    @Json(name = "latestStatus")
    var latestStatus: String? = null
)
