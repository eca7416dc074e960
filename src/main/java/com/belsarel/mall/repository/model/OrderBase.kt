/*
 * Maps a JSON order response's "meta" and "results" keys via Moshi.
 */
package com.belsarel.mall.repository.model

import com.squareup.moshi.Json

data class OrderBase(
    @Json(name = "meta") var orderMeta: OrderMeta?,
    @Json(name = "results") var result: List<OrderData>? = emptyList()
)
