package com.belsarel.service.repository.account

import com.belsarel.core_lib.model.User

/**
 * A page of the users who reposted a post.
 */
data class PostRepostersResponse(
    var message: String? = "",
    var status: Boolean? = false,
    var statusCode: String? = "",
    var hasMorePage: Boolean? = false,
    var data: List<User>? = null
)
