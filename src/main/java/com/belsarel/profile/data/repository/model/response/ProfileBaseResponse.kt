/*
 * Generic envelope pairing message, status and status code with a payload of type T, all
 * defaulting to null.
 */
package com.belsarel.profile.data.repository.model.response

data class ProfileBaseResponse<T>(
	val message: String? = null,
	val status: Boolean? = null,
	val statusCode: String? = null,
	val data: T? = null
)
