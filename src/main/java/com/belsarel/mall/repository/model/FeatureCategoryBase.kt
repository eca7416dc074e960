/*
 * Holds a Moshi-parsed response whose category items may arrive under either "data" or "results",
 * and exposes whichever list is populated.
 */
package com.belsarel.mall.repository.model

import com.squareup.moshi.Json

data class FeatureCategoryBase(
    @Json(name = "meta") val meta: FeatureCategoryMeta? = null,
    @Json(name = "results") val results: List<FeatureCategoryService>? = emptyList(),
    @Json(name = "data") val data: List<FeatureCategoryService>? = emptyList()
) {
    /**
     * Prefers data when it has items, otherwise falls back to results, which may itself be null or
     * empty.
     */
    val featureBrandsList: List<FeatureCategoryService>?
        get() = if (!data.isNullOrEmpty()) data else results
}
