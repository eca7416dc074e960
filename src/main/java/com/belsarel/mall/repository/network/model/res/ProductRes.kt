/*
 * Models one product in a JSON response read through Moshi, and every field may be null.
 */
package com.belsarel.mall.repository.network.model.res

import com.squareup.moshi.Json

/**
 * The JSON key skuId lands in productSkuId.
 */
data class ProductRes(
    @Json(name = "productId") val productId: String?,
    @Json(name = "sellerId") val sellerId: String?,
    @Json(name = "quantity") val quantity: Int?,
    @Json(name = "skuId") val productSkuId: String?,
    @Json(name = "productWeight") val productWeight: Double?
)
