/*
 * Carries a post detail reply: message, boolean status, status code and PostFeed, all nullable.
 */
package com.belsarel.service.repository.post

import com.belsarel.core_lib.service.repository.post.PostFeed

data class PostDetailResponse(
    val message: String?,
    val status: Boolean?,
    val statusCode: String?,
    val data: PostFeed?
)
