package com.belsarel.mall.repository.model

import com.squareup.moshi.Json

/** One unit of a grouped grocery order row: its ordered-product id with the seller and SKU it came from. */
data class OrderedProductIdData(
    @Json(name = "id") val id: String? = null,
    @Json(name = "sellerId") val sellerId: String? = null,
    @Json(name = "skuId") val skuId: String? = null,
    @Json(name = "createdAt") val createdAt: String? = null
)
