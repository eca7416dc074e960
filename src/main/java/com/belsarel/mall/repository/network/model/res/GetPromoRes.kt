package com.belsarel.mall.repository.network.model.res

import com.squareup.moshi.Json

/** A delivery promo on offer: its kind (e.g. a flat rate), value, texts and whether it is on. */
data class GetPromoRes(
    @Json(name = "id") val id: String? = null,
    @Json(name = "type") val type: String? = null,
    @Json(name = "value") val value: Int? = null,
    @Json(name = "title") val title: String? = null,
    @Json(name = "description") val description: String? = null,
    @Json(name = "enabled") val enabled: Boolean? = null
)
