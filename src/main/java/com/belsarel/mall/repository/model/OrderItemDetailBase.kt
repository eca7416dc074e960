/*
 * Moshi-mapped wrapper holding a JSON response's "meta" object and optional "results" object.
 */
package com.belsarel.mall.repository.model

import com.squareup.moshi.Json

data class OrderItemDetailBase(
    @Json(name = "meta") var meta: OrderMeta?,
    @Json(name = "results") var results: OrderDetailRes? = null
)
