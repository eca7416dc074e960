/*
 * Holds an identity id, a token string and a Long expiresAt, and each of the three defaults to
 * null.
 */
package com.belsarel.android.social.upload.repository.network.response

data class MediaTokenData (
    var identityId: String? = null,
    var token: String? = null,
    var expiresAt: Long? = null
)
