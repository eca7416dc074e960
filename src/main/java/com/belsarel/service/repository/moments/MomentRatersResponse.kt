/*
 * Holds one page of users with a message, status fields, a more-pages flag and a count; every
 * field is nullable but starts non-null.
 */
package com.belsarel.service.repository.moments

import com.belsarel.core_lib.model.User

data class MomentRatersResponse(
	var message: String? = "",
	var status: Boolean? = false,
	var statusCode: String? = "",
	var hasMorePages: Boolean? = false,
	var data: List<User>? = ArrayList(),
	var count: Int? = 0,
)
