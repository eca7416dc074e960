/*
 * Uses the same status envelope as the request responses, but its data is a
 * ValidateChangePasswordData; all fields default to null.
 */
package com.belsarel.android.onboarding.otp.repository.res

data class ValidateChangePasswordResponse(
    val message: String? = null,
    val status: Boolean? = null,
    val statusCode: String? = null,
    val hasMorePages: Boolean? = null,
    val data: ValidateChangePasswordData? = null,
    val count: Int? = null
)
