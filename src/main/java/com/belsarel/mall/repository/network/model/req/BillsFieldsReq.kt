package com.belsarel.mall.repository.network.model.req

import com.squareup.moshi.Json

/** One filled-in field of a biller's form. */
data class BillsFieldsReq(
    @Json(name = "field") val field: String,
    @Json(name = "fieldValue") val fieldValue: String?
)
