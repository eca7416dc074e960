package com.belsarel.mall.repository.network.model.req

import com.squareup.moshi.Json

data class CanceledOrderProducts(
    @Json(name = "quantity") var quantity: Int? = null,
    @Json(name = "skuId") var skuId: String? = null,
    @Json(name = "remarks") var remarks: CancelRemark? = null
)
