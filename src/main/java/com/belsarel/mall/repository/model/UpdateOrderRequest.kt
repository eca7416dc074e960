/*
 * Moshi-mapped request body carrying an order's new status and additional info.
 */
package com.belsarel.mall.repository.model

import com.squareup.moshi.Json

data class UpdateOrderRequest(
    @Json(name = "status") var status: String?,              // 订单状态
    @Json(name = "additionalInfo") var additionalInfo: String?   // 追加信息
)
