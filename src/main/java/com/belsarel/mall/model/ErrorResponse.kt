/*
 * A Moshi error body with nullable code, type, message and details, where details is plain text.
 */
package com.belsarel.mall.model

import com.squareup.moshi.Json

data class ErrorResponse(
    @Json(name = "code")
    var code: String? = null,
    @Json(name = "type")
    val type: String? = null,
    @Json(name = "message")
    val message: String? = null,
    @Json(name = "details")
    val details: String? = null
)
