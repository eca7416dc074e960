/*
 * Holds a categories response parsed by Moshi; absent "meta" or "results" keys leave those fields
 * null.
 */
package com.belsarel.mall.repository.model

import com.squareup.moshi.Json

data class CategoriesBase(
    @Json(name = "meta") val msg: CategoriesMeta? = null,

    @Json(name = "results") val categories: List<Category>? = null
)
