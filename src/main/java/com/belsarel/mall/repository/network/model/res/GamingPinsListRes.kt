/*
 * Holds a JSON response whose "meta" and "results" keys Moshi maps onto these properties.
 */
package com.belsarel.mall.repository.network.model.res

import com.squareup.moshi.Json

data class GamingPinsListRes(
    @Json(name = "meta")
    var meta: GamingPinsLisMeta?,
    @Json(name = "results")
    var result: List<GamingPinsDataRes>? = emptyList()
)
