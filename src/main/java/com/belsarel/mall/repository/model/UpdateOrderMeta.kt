/*
 * Moshi-mapped model carrying an order's nullable total and status.
 */
package com.belsarel.mall.repository.model

import com.squareup.moshi.Json

data class UpdateOrderMeta(
    @Json(name = "total") var total: Int?,
    @Json(name = "timestamp") var status: String?,
)
