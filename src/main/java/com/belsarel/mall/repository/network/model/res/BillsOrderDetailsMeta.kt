/*
 * Holds response metadata that Moshi maps from JSON: timestamp, status code and message, each
 * nullable.
 */
package com.belsarel.mall.repository.network.model.res

import com.squareup.moshi.Json

data class BillsOrderDetailsMeta(
    @Json(name = "timestamp") val timestamp: String?,
    @Json(name = "statusCode") val statusCode: Int?,
    @Json(name = "message") val message: String?
)
