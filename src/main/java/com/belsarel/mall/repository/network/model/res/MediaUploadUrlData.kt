/*
 * Moshi parses a JSON object's three string fields, keyed by their own names, into this model.
 */
package com.belsarel.mall.repository.network.model.res

import com.squareup.moshi.Json

/**
 * Each field is nullable, so Kotlin callers must handle a null value.
 */
data class MediaUploadUrlData(
    @Json(name = "uploadSignedUrl")
    var uploadSignedUrl: String?,
    @Json(name = "mediaId")
    var mediaId: String?,
    @Json(name = "mediaCDNUrl")
    var mediaCDNUrl: String?
)
