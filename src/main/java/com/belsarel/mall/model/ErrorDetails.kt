/*
 * A Moshi error detail whose JSON "path" key fills the type property.
 */
package com.belsarel.mall.model

import com.squareup.moshi.Json

data class ErrorDetails(
    @Json(name = "path")
    val type: String? = null,

    @Json(name = "message")
    val message: String? = null
)
