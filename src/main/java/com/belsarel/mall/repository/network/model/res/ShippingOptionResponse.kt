/*
 * Moshi maps a shipping-option response's "meta" and "results" JSON keys here; either may be null.
 */
package com.belsarel.mall.repository.network.model.res

import com.squareup.moshi.Json

data class ShippingOptionResponse(
    @Json(name = "meta")
    val meta: ShippingOptionMeta?,

    @Json(name = "results")
    val results: ShippingOptionResult?
)
