package com.belsarel.service.repository.comment

/**
 * A new comment on a post.
 */
data class CreateCommentData(
    var postId: Long = 0,
    var comment: String? = null,
    var source: String? = null
)
