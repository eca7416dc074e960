/*
 * Moshi reads the JSON keys "meta" into msg and "results" into categories.
 */
package com.belsarel.mall.repository.model

import com.squareup.moshi.Json

/**
 * Both fields default to null, so a key absent from the JSON stays null.
 */
data class SubCategoriesBase(
    @Json(name = "meta")val msg: CategoriesMeta? = null,
    @Json(name = "results") val categories: List<SubCategory>? = null
)
