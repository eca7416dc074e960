/*
 * Moshi maps the JSON keys meta and data onto these fields; neither has a default.
 */
package com.belsarel.core_lib.repository.network.response

import com.squareup.moshi.Json

data class MediaUploadUrlBase(
    @Json(name = "meta") var mediaUploadUrlMeta: MediaUploadUrlMeta?,
    @Json(name = "data") var mediaUploadUrlData: MediaUploadUrlData?
)
