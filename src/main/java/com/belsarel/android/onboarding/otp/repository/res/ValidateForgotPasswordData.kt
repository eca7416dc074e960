/*
 * Keeps only the signed token, registration code and check flag from ValidateChangePasswordData.
 */
package com.belsarel.android.onboarding.otp.repository.res

data class ValidateForgotPasswordData(
    val signedToken: String? = null,
    val registrationCode: String? = null,
    val isVonageCheckSuccess: Boolean? = null
)
