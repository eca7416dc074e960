/*
 * Common response fields: message, status flag, code, paging and count.
 */
package com.belsarel.live.datamodel

data class BaseResponse(
    var message: String? = "",
    var status: Boolean = false,
    var statusCode: String? = "",
    var hasMorePage: Boolean? = false,
    var count: Int? = 0
)
