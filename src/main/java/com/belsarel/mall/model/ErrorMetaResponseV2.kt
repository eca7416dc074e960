/*
 * Moshi error metadata with an optional timestamp string and an optional integer status code.
 */
package com.belsarel.mall.model

import com.squareup.moshi.Json

data class ErrorMetaResponseV2(
    @Json(name = "timestamp")
    var timestamp: String? = null,

    @Json(name = "statusCode")
    var statusCode: Int? = null
)
