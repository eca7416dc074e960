package com.belsarel.commons.repository.network.response

/**
 * object to represent the Access Token data part of the response
 *
 * @constructor Create empty Access token data
 */
data class AccessTokenData(
    var token: TokenData? = TokenData()
)
