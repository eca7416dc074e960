package com.belsarel.mall.repository.network.model.res

import com.squareup.moshi.Json

data class DigitalFavoriteResultRes(
    @Json(name = "orderReferenceNumber") val orderReferenceNumber: String? = null,
    @Json(name = "isFavorite") val isFavorite: Boolean? = null
)
