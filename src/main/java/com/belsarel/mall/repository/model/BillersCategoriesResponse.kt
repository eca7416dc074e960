/*
 * Moshi model of a reply with an optional meta block and a string list read from "data".
 */
package com.belsarel.mall.repository.model

import com.squareup.moshi.Json

data class BillersCategoriesResponse(
    @Json(name = "meta") val meta: BillersCategoriesMeta? = null,
    @Json(name = "data") val results: List<String>? = null
)
