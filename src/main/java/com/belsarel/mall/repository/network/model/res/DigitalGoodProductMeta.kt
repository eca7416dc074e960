/*
 * Moshi maps the JSON "timestamp" field onto this response model, and it may be null.
 */
package com.belsarel.mall.repository.network.model.res

import com.squareup.moshi.Json

data class DigitalGoodProductMeta(
    @Json(name = "timestamp") val timestamp: String?
)
