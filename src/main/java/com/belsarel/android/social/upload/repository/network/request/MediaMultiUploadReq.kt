/*
 * Bundles a client id, a category and a MediaMultiUploadFiles list, each defaulting to null.
 */
package com.belsarel.android.social.upload.repository.network.request

data class MediaMultiUploadReq(
    var clientId: String? = null,
    var category: String? = null,
    var files: List<MediaMultiUploadFiles>? = null
)
