/*
 * Holds a logout reply; each field is nullable and defaults to null.
 */
package com.belsarel.android.settings.repository.res

data class LogoutResponse(
    var message: String? = null,
    var status: Boolean? = null,
    var statusCode: String? = null,
    var hasMorePage: Boolean? = null,
    var count: Int? = null
)
