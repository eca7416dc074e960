package com.belsarel.core_lib.repository.network.request

/**
 * model class holding the media details
 * passed to the back end API to receive
 * the upload Url.
 */
data class MediaUploadUrlReq(
    var media: String = "users",
    var mediaType: String,
    var clientId: String,
    var category:String,
    var filename:String
)
