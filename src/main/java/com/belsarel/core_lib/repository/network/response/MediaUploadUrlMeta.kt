/*
 * Moshi maps the JSON keys statusCode and message into these nullable fields.
 */
package com.belsarel.core_lib.repository.network.response

import com.squareup.moshi.Json

data class MediaUploadUrlMeta(
        @Json(name = "statusCode")
        var statusCode: Int?,
        @Json(name = "message")
        var message: String?
)
