package com.belsarel.mall.repository.network.model.req

import com.squareup.moshi.Json

/** One filled-in field of a gaming pin's order form. */
data class GamingPinsFieldsReq(
    @Json(name = "label") val label: String,
    @Json(name = "field") val field: String,
    @Json(name = "fieldValue") val fieldValue: String?
)
