/*
 * Server reply to a forgot-password OTP check; every field is nullable with a null default.
 */
package com.belsarel.android.onboarding.otp.repository.res

data class ValidateForgotPasswordResponse(
	val message : String? = null,
	val status : Boolean? = null,
	val statusCode : String? = null,
	val hasMorePages : Boolean? = null,
	val data : ValidateForgotPasswordData? = null,
	val count : Int? = null
)
