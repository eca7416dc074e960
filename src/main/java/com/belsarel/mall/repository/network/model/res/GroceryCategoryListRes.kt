/*
 * Holds a grocery category list response parsed by Moshi, which maps the JSON key "results" onto
 * the property `result`.
 */
package com.belsarel.mall.repository.network.model.res

import com.squareup.moshi.Json

data class GroceryCategoryListRes(
    @Json(name = "meta") var meta: GroceryCategoryMeta?,
    @Json(name = "results") var result: List<GroceryCategoryDataRes>? = emptyList()
)
