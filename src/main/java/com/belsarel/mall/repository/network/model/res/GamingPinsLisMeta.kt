/*
 * Holds the paging and sort metadata that Moshi maps from a gaming pins list response, matching
 * each property to the JSON key named in its annotation.
 */
package com.belsarel.mall.repository.network.model.res

import com.squareup.moshi.Json

/**
 * All eight properties are nullable, so callers must null-check paging values such as hasNextPage
 * or totalPage before using them.
 */
data class GamingPinsLisMeta(
    @Json(name = "timestamp")
    var timestamp:String?,
    @Json(name = "total")
    var total:Int?,
    @Json(name = "limit")
    var limit:Int?,
    @Json(name = "currentPage")
    var currentPage:Int?,
    @Json(name = "totalPage")
    var totalPage:Int?,
    @Json(name = "hasNextPage")
    var hasNextPage:Boolean?,
    @Json(name = "sortedBy")
    var sortedBy:String?,
    @Json(name = "orderedBy")
    var orderedBy:String?
)
