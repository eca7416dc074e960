/*
 * Moshi reads a signed upload URL, media id and CDN URL; JSON names match property names.
 */
package com.belsarel.core_lib.repository.network.response

import com.squareup.moshi.Json

data class MediaUploadUrlData(
    @Json(name = "uploadSignedUrl") var uploadSignedUrl: String?,
    @Json(name = "mediaId") var mediaId: String?,
    @Json(name = "mediaCDNUrl") var mediaCDNUrl: String?
)
