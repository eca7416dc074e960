/*
 * Holds one OTP record as a mutable data class; only remainingSeconds is non-nullable.
 */
package com.belsarel.service.repository.otp.network

/**
 * Only canGenerateOTP has a default, false; every other field must be passed.
 */
data class OTPV2Data(
    var type: String?,
    var reference: String?,
    var value: String?,
    var code: Int?,
    var ipAddress: String?,
    var device: String?,
    var remainingSeconds: Int,
    var canGenerateOTP: Boolean? = false,
    var signedToken: String?,
    var requestId: String?
)
