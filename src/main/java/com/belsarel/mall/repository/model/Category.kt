package com.belsarel.mall.repository.model

import com.squareup.moshi.Json

/**
 * A top-level shop category from v1/category.
 */
data class Category(
    @Json(name = "id") val id: Int,
    @Json(name = "name") val name: String? = null,
    @Json(name = "imageUrl") val imageUrl: String? = null,
    @Json(name = "parentId") val parentId: Int? = null
)
