/*
 * Moshi maps the response's JSON "results" array into this nullable list of SystemStatusData.
 */
package com.belsarel.mall.repository.network.model.res

import com.squareup.moshi.Json

data class SystemStatusRes(
    @Json(name = "results")
    val results: List<SystemStatusData>?
)
