/*
 * Moshi fills this from JSON keys productId, skuId and orderedProductIds, each allowed to be null.
 */
package com.belsarel.mall.repository.network.model.res

import com.squareup.moshi.Json

data class GroupProductIdsData(
    @Json(name = "productId") var productId: String?,
    @Json(name = "skuId") var skuId: String?,
    @Json(name = "orderedProductIds") var orderedProductIds: List<String>?,
)
