/*
 * Describes one media entry: its upload storage, media id, signed upload URL and CDN URL, each
 * nullable and null by default.
 */
package com.belsarel.android.social.upload.repository.network.response

data class MediaMultiUploadData (
    var uploadStorage: String? = null,
    var mediaId: String? = null,
    var uploadSignedUrl: String? = null,
    var mediaCDNUrl: String? = null
)
