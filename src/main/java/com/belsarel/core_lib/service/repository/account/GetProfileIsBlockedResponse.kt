/*
 * Wraps GetProfileIsBlockedData in a response envelope; every field is nullable, so even defaulted
 * fields need null checks.
 */
package com.belsarel.core_lib.service.repository.account

data class GetProfileIsBlockedResponse(
    var message: String? = null,
    var status: Boolean? = false,
    var statusCode: String? = null,
    var hasMorePages: Boolean? = false,
    var data: GetProfileIsBlockedData? = null,
    var count: Int? = 0,
)
