/*
 * Holds an identity id, token string and Long expiresAt, all nullable and null by default.
 */
package com.belsarel.live.datamodel

data class LiveMediaTokenData(
    var identityId: String? = null,
    var token: String? = null,
    var expiresAt: Long? = null,
)
