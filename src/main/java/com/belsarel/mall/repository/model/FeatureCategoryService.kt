package com.belsarel.mall.repository.model

import com.squareup.moshi.Json

/** A featured brand on the shop home: its id, name and logo. */
data class FeatureCategoryService(
    @Json(name = "id") val id: String? = null,
    @Json(name = "name") val name: String? = null,
    @Json(name = "logoUrl") val logoUrl: String? = null
)
