/*
 * Moshi maps the "meta" and "results" JSON keys here, and either may be null.
 */
package com.belsarel.mall.repository.network.model.res

import com.squareup.moshi.Json

data class DigitalProviderTelcoRes(
    @Json(name = "meta")
    val meta: DigitalProviderTelcoMeta?,
    @Json(name = "results")
    val results: List<String>?
)
