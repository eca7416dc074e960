/*
 * Moshi model for a grocery product detail response holding metadata and one product.
 */
package com.belsarel.mall.repository.network.model.res

import com.squareup.moshi.Json
import com.belsarel.mall.model.GroceryProduct

/**
 * A missing JSON key leaves its field null.
 */
data class GroceryProductDetailRes(

    @Json(name = "meta")
    var meta : GroceryProductMetaRes? = null,

    @Json(name = "results")
    var result : GroceryProduct? = null
)
