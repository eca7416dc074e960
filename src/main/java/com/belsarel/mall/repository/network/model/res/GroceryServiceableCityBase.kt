/*
 * Moshi maps a JSON body's "meta" object and "results" string list here; both default to null when
 * absent.
 */
package com.belsarel.mall.repository.network.model.res

import com.squareup.moshi.Json

data class GroceryServiceableCityBase(
        @Json(name = "meta")
        var meta: GroceryServiceableMeta? = null,
        @Json(name = "results")
        var results: List<String>? = null
)
