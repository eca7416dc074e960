/*
 * Has the same three fields as MediaIdentityPoolMeta (timestamp, status code and message), all
 * nullable and null by default.
 */
package com.belsarel.android.social.upload.repository.network.response

data class MediaMultiUploadMeta (
    var timestamp: String? = null,
    var statusCode: Int? = null,
    var message: String? = null
)
