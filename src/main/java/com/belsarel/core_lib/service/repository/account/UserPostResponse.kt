/*
 * Envelope for a list of PostFeed; data defaults to null rather than to an empty list, so callers
 * must check it.
 */
package com.belsarel.core_lib.service.repository.account

import com.belsarel.core_lib.service.repository.post.PostFeed

data class UserPostResponse(
    var message: String? = "",
    var status: Boolean? = false,
    var statusCode: String? = "",
    var hasMorePage: Boolean? = false,
    var data: List<PostFeed>? = null,
)
