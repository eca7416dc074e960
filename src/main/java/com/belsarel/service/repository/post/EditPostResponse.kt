/*
 * Carries a message, status flags, count and one PostFeed payload, all nullable and mutable.
 */
package com.belsarel.service.repository.post

import com.belsarel.core_lib.service.repository.post.PostFeed

/**
 * All parameters have defaults, so it can be built with no arguments; each instance gets a fresh
 * PostFeed.
 */
data class EditPostResponse(
    var message: String? = "",
    var status: Boolean? = false,
    var statusCode: String? = "",
    var hasMorePages: Boolean? = false,
    var data: PostFeed? = PostFeed(),
    var count: Int? = 0
)
