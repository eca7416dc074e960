/*
 * Wraps a list of UserResponse items with message and status fields.
 */
package com.belsarel.profile.data.repository.model.response

data class UsersResponse(
    var message: String? = null,
    var status: Boolean? = null,
    var statusCode: String? = null,
    var data: List<UserResponse>? = null
)
