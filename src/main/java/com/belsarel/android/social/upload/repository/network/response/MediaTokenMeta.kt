/*
 * Has the same timestamp, status code and message fields as the other meta classes, each null by
 * default.
 */
package com.belsarel.android.social.upload.repository.network.response

data class MediaTokenMeta (
    var timestamp: String? = null,
    var statusCode: Int? = null,
    var message: String? = null
)
