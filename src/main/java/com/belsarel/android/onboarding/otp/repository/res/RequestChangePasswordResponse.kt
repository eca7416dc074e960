/*
 * Wraps an OtpDataResponse in message, status, status code, paging and count fields; every
 * property is nullable and defaults to null.
 */
package com.belsarel.android.onboarding.otp.repository.res

data class RequestChangePasswordResponse(
    val message: String? = null,
    val status: Boolean? = null,
    val statusCode: String? = null,
    val hasMorePages: Boolean? = null,
    val data: OtpDataResponse? = null,
    val count: Int? = null
)
