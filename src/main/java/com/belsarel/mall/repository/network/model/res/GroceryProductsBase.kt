/*
 * Moshi maps a response's JSON "meta" object and "results" array onto this holder's two nullable
 * fields.
 */
package com.belsarel.mall.repository.network.model.res

import com.squareup.moshi.Json
import com.belsarel.mall.model.GroceryProduct

data class GroceryProductsBase(
    @Json(name = "meta") var meta: ProductsMeta?,
    @Json(name = "results") var products: List<GroceryProduct>?
)
