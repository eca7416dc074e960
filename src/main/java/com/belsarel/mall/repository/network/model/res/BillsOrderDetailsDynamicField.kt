/*
 * Holds one name/value pair read from JSON by Moshi.
 */
package com.belsarel.mall.repository.network.model.res

import com.squareup.moshi.Json

/**
 * Both properties are nullable, so missing or null JSON keys give null.
 */
data class BillsOrderDetailsDynamicField(
    @Json(name = "field") val field: String?,
    @Json(name = "value") val value: String?
)
