/*
 * Moshi maps the JSON keys statusCode and message onto these two nullable, mutable fields.
 */
package com.belsarel.mall.repository.network.model.res

import com.squareup.moshi.Json

data class MediaUploadUrlMeta(
    @Json(name = "statusCode") var statusCode: Int?,
    @Json(name = "message") var message: String?
)
