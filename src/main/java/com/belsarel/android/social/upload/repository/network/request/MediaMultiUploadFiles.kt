/*
 * Pairs a media type with a file name; both default to null.
 */
package com.belsarel.android.social.upload.repository.network.request

data class MediaMultiUploadFiles(
    var mediaType: String? = null,
    var fileName: String? = null
)
