/*
 * Moshi maps a JSON response into optional metadata plus a list of digital good products.
 */
package com.belsarel.mall.repository.network.model.res

import com.squareup.moshi.Json

/**
 * Both properties are nullable, so a null or absent "meta" or "results" key leaves that property
 * null.
 */
data class DigitalGoodProductRes(
    @Json(name = "meta") val meta: DigitalGoodProductMeta?,
    @Json(name = "results") val results: List<DigitalGoodProductData>?
)
