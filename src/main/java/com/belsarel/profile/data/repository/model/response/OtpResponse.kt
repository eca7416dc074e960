/*
 * Carries verification-code details such as remaining seconds, whether another code can be
 * generated, and a signed token. Every field is nullable and defaults to null, so any absent value
 * stays null and callers must check each one.
 */
package com.belsarel.profile.data.repository.model.response

data class OtpResponse (
	val type: String? = null,
	val reference: String? = null,
	val value: String? = null,
	val code: String? = null,
	val ipAddress: String? = null,
	val device: String? = null,
	val remainingSeconds: Long? = null,
	val canGenerateOTP: Boolean? = null,
	val signedToken: String? = null,
	val requestId: String? = null,
	val registrationCode: String? = null,
	val isVonageCheckSuccess: Boolean? = null,
	val numberBeingVerified: String? = null,
	val emailBeingVerified: String? = null,
	val expiryTime: String? = null
)
