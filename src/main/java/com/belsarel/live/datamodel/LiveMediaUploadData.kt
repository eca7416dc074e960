/*
 * Groups four nullable strings for one media entry (storage, media id, signed upload URL, CDN
 * URL), each null by default.
 */
package com.belsarel.live.datamodel

data class LiveMediaUploadData(
    var uploadStorage: String? = null,
    var mediaId: String? = null,
    var uploadSignedUrl: String? = null,
    var mediaCDNUrl: String? = null
)
