/*
 * Moshi maps a JSON object's "meta" and "results" keys onto these two nullable properties.
 */
package com.belsarel.mall.repository.model

import com.squareup.moshi.Json

data class UpdateOrderBaseResponse(
    @Json(name = "meta") var updateOrderMeta: UpdateOrderMeta?,
    @Json(name = "results") var results: UpdateOrderData?
)
