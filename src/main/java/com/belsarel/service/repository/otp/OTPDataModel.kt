/*
 * Holds one OTP record as mutable properties with defaults, so it can be built without arguments.
 */
package com.belsarel.service.repository.otp

/**
 * Every field except canGenerateOTP accepts null, even though its default is not null.
 */
data class OTPDataModel(
    var type: String? = "",
    var reference: String? = "",
    var value: String? = "",
    var code: Int? = 0,
    var ipAddress: String? = "",
    var device: String? = "",
    var remainingSeconds: Int? = 0,
    var canGenerateOTP: Boolean = false
)
