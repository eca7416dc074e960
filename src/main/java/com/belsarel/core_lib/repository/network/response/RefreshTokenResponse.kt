/*
 * Every field has a default, so a no-argument instance carries an empty TokenData rather than
 * null.
 */
package com.belsarel.core_lib.repository.network.response

data class RefreshTokenResponse(
        var message: String? = "",
        var status: Boolean? = false,
        var statusCode: String? = "",
        var hasMorePage: Boolean? = false,
        var data: TokenData? = TokenData(),
        var count: Int? = 0)
