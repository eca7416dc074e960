/*
 * Both tokens default to empty strings, while both expiry fields default to null.
 */
package com.belsarel.commons.repository.network.response

data class TokenData(
    var accessToken: String = "",
    var refreshToken: String = "",
    var expiresIn: Long? = null,
    var refreshTokenExpiration: Long? = null
)
