/*
 * Mutable response holder whose data defaults to a new User rather than null, and whose count
 * defaults to zero.
 */
package com.belsarel.core_lib.model

data class ValidateUserResponse(
    var message: String? = null,
    var status: Boolean = false,
    var statusCode: String? = null,
    var hasMorePages: Boolean = false,
    var data: User? = User(),
    var count: Int = 0
)
