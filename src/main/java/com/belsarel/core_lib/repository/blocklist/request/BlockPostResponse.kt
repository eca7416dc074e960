/*
 * Holds the server reply for post blocking. Only statusCode has no default, so every caller must
 * supply it.
 */
package com.belsarel.core_lib.repository.blocklist.request

data class BlockPostResponse(
    var message: String? = "",
    var status: Boolean? = false,
    var statusCode: String?,
    var hasMorePage: Boolean? = false,
    var count: Int? = 0
)
