/*
 * Carries the outcome of creating a comment: message, status fields, paging flag, count and one
 * Comment.
 */
package com.belsarel.service.repository.comment

import com.belsarel.core_lib.model.Comment

/**
 * Every property has a default, so an instance can be built with no arguments.
 */
data class CreateCommentResponse (
    var message: String? = null,

    var status: Boolean? = false,

    var statusCode: String? = "",

    var hasMorePages: Boolean? = false,

    val data: Comment? = Comment(),

    var count: Int? = 0

)
