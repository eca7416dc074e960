package com.belsarel.mall.repository.network.model.req

import com.squareup.moshi.Json

/** One cart line in a shipping-option request. */
data class ProductReq(
    @Json(name = "productId") val productId: String,
    @Json(name = "sellerId") val sellerId: String,
    @Json(name = "quantity") val quantity: Int,
    @Json(name = "productSkuId") val productSkuId: String
)
