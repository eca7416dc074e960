/*
 * Holds the JSON "meta" and "data" objects of a media upload URL response, read by Moshi.
 */
package com.belsarel.mall.repository.network.model.res

import com.squareup.moshi.Json

data class MediaUploadUrlBase(
    @Json(name = "meta")
    var mediaUploadUrlMeta: MediaUploadUrlMeta?,
    @Json(name = "data")
    var mediaUploadUrlData: MediaUploadUrlData?
)
