/*
 * Moshi reads the JSON "meta" and "results" keys into this response, and either field may be null.
 */
package com.belsarel.mall.repository.network.model.res

import com.squareup.moshi.Json

data class GamingPinsHistoryRes(
        @Json(name = "meta") val meta: GamingPinsHistoryMeta?,
        @Json(name = "results")  val results: List<GamingPinsHistoryDataRes>?
    )
