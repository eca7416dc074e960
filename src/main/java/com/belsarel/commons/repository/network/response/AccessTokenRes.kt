package com.belsarel.commons.repository.network.response

/**
 * data class that represents the AccessTokenRes response
 *
 * @constructor Create empty Access token res
 */
data class AccessTokenRes(
    var message: String? = "",
    var status: Boolean = false,
    var statusCode: String? = "",
    var hasMorePage: Boolean = false,
    var data: AccessTokenData? = null,
    var count: Int = 0
)
