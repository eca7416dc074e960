package com.belsarel.profile.data.repository.model.response

import com.belsarel.profile.data.model.Otp

/**
 * Absent fields become empty values; the verified number and address come from the server's own fields.
 */
fun OtpResponse.toOtp(): Otp {
	return Otp(
		type = this.type ?: "",
		remainingSeconds = this.remainingSeconds ?: 0,
		numberBeingVerified = this.numberBeingVerified ?: "",
		emailBeingVerified = this.emailBeingVerified ?: "",
		signedToken = this.signedToken ?: "",
		expiryTime = this.expiryTime ?: "",
		requestId = this.requestId ?: ""
	)
}
