/*
 * Carries one page of comments and status fields; every property is nullable but defaults to
 * non-null.
 */
package com.belsarel.service.repository.comment

import com.belsarel.core_lib.model.Comment

/**
 * As a data class, equality and copy() compare by property values.
 */
data class AllCommentResponse(
	var message: String? = "",
	var status: Boolean? = false,
	var statusCode: String? = "",
	var hasMorePages: Boolean? = false,
	var data: List<Comment>? = emptyList(),
	var count: Int? = 0
)
