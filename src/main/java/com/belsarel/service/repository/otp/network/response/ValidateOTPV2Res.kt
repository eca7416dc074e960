/*
 * Mutable holder for a response: message, status flags, status code, an OTPV2Data payload and a
 * count.
 */
package com.belsarel.service.repository.otp.network.response

import com.belsarel.service.repository.otp.network.OTPV2Data

/**
 * Only count lacks a default, so every constructor call must pass it, even as null.
 */
data class ValidateOTPV2Res(
    var message: String? = null,
    var status: Boolean? = false,
    var statusCode: String? = null,
    var hasMorePage: Boolean? = false,
    var data: OTPV2Data? = null,
    var count: Int?
)
