/*
 * Has exactly the same fields as RequestChangePasswordResponse: an OtpDataResponse inside
 * nullable, null-defaulted status fields.
 */
package com.belsarel.android.onboarding.otp.repository.res

data class RequestForgotPasswordResponse(
    val message: String? = null,
    val status: Boolean? = null,
    val statusCode: String? = null,
    val hasMorePages: Boolean? = null,
    val data: OtpDataResponse? = null,
    val count: Int? = null
)
