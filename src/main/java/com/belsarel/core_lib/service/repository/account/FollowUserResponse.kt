/*
 * Holds the result of a follow call. Every field is nullable, so readers must handle null as well
 * as the defaults.
 */
package com.belsarel.core_lib.service.repository.account

data class FollowUserResponse(var message: String? = "",
                              var status: Boolean? = false,
                              var statusCode: Int? = null,
                              var hasMorePage: Boolean? = false,
                              var count: Int? = 0)
