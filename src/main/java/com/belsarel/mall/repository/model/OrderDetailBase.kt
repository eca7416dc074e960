/*
 * Holds one order-detail response, with Moshi mapping JSON "meta" and "results" onto nullable
 * fields.
 */
package com.belsarel.mall.repository.model

import com.squareup.moshi.Json

data class OrderDetailBase(
    @Json(name = "meta") var orderMeta: OrderMeta? = null,
    @Json(name = "results") var result: OrderDetailRes? = null
)
