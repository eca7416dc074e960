/*
 * Wraps a meta object and a list of upload entries; the list defaults to an empty list, not null.
 */
package com.belsarel.android.social.upload.repository.network.response

data class MediaMultiUploadRes (
    var meta: MediaMultiUploadMeta? = MediaMultiUploadMeta(),
    var data: List<MediaMultiUploadData>? = mutableListOf()
)
