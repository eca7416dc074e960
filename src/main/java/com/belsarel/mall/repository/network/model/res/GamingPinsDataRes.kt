package com.belsarel.mall.repository.network.model.res

import com.belsarel.mall.repository.model.DynamicFields
import com.squareup.moshi.Json

/** A gaming-pin channel (vendor) with the fields its order form asks for. */
data class GamingPinsDataRes(
    @Json(name = "vendor") val vendor: String? = null,
    @Json(name = "imageUrl") val imageUrl: String? = null,
    @Json(name = "type") val type: String? = null,
    @Json(name = "fields") val fields: List<DynamicFields>? = null
)
