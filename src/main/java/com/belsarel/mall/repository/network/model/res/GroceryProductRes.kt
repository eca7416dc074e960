/*
 * Moshi maps the JSON "meta" and "results" keys onto this response's meta and result fields.
 */
package com.belsarel.mall.repository.network.model.res

import com.squareup.moshi.Json
import com.belsarel.mall.model.GroceryProduct

/**
 * The result list starts empty instead of null, but it is nullable and mutable, so it can still be
 * set to null.
 */
data class GroceryProductRes(
    @Json(name = "meta")
    var meta: GroceryProductMetaRes? = null,
    @Json(name = "results")
    var result: List<GroceryProduct>? = emptyList()
)
