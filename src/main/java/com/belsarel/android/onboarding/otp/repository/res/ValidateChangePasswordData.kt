/*
 * Holds a value, code, request id, signed token, registration code and a boolean check flag; all
 * are nullable and default to null.
 */
package com.belsarel.android.onboarding.otp.repository.res

data class ValidateChangePasswordData(
    val value: String? = null,
    val requestId: String? = null,
    val code: String? = null,
    val signedToken: String? = null,
    val registrationCode: String? = null,
    val isVonageCheckSuccess: Boolean? = null
)
