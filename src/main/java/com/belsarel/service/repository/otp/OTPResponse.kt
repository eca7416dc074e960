/*
 * Carries an OTP reply's message, status, paging flag, count and data.
 */
package com.belsarel.service.repository.otp

/**
 * All fields have defaults, and data starts as a new OTPDataModel rather than null.
 */
data class OTPResponse(
    var message: String? = null,
    var status: Boolean = false,
    var statusCode: String? = null,
    var hasMorePage: Boolean = false,
    var data: OTPDataModel? = OTPDataModel(),
    var count: Int = 0
)
