/*
 * Mutable holder of an optional user id and username plus a type string.
 */
package com.belsarel.core_lib.model

data class ValidateUserData(
    var userId: Long? = null,
    var username: String? = null,
    var type: String = ""
)
