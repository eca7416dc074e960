/*
 * Moshi fills this holder from a JSON object's "meta" and "results" keys; absent keys stay null.
 */
package com.belsarel.mall.repository.network.model.res

import com.squareup.moshi.Json

/**
 * Individual entries in results may themselves be null.
 */
data class GroceryServiceableAreaBase(
    @Json(name = "meta")
    var meta: GroceryServiceableMeta? = null,
    @Json(name = "results")
    var results: List<String?>? = null
)
