package com.belsarel.mall.repository.network.model.req

import com.squareup.moshi.Json

data class BillersOrderUpdateFavoriteReq(
    @Json(name = "orderReferenceNumber") val orderReferenceNumber: String,
    @Json(name = "userId") val userId: String,
    @Json(name = "isFavorite") val isFavorite: Boolean
)
