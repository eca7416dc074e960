/*
 * Moshi maps JSON "timestamp" and "total" here; each stays null when absent.
 */
package com.belsarel.mall.repository.model

import com.squareup.moshi.Json

data class CategoriesMeta(
    @Json(name = "timestamp") val timestamp: String? = null,
    @Json(name = "total") val total: Int? = null
)
