/*
 * Holds a list of followed users, with a more-pages flag and a count. Here statusCode is text,
 * data starts as an empty list, and count is never null.
 */
package com.belsarel.core_lib.service.repository.account

import com.belsarel.core_lib.model.User

data class FollowingUserResponse(var message: String? = "",
                                 var status: Boolean? = false,
                                 var statusCode: String? = null,
                                 var hasMorePages: Boolean? = false,
                                 var data: List<User>? = ArrayList(),
                                 var count: Int = 0)
