/*
 * Carries a timestamp string, an integer status code and a message, and all three start as null.
 */
package com.belsarel.android.social.upload.repository.network.response

data class MediaIdentityPoolMeta (
    var timestamp: String? = null,
    var statusCode: Int? = null,
    var message: String? = null
)
