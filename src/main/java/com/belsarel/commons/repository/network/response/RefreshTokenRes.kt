/*
 * Token refresh reply with non-null defaults; statusCode is a String here, unlike the Int in
 * MaintenanceMeta.
 */
package com.belsarel.commons.repository.network.response

data class RefreshTokenRes(
    var message: String = "",
    var status: Boolean = false,
    var statusCode: String = "",
    var hasMorePage: Boolean = false,
    var data: TokenData = TokenData(),
    var count: Int = 0
)
