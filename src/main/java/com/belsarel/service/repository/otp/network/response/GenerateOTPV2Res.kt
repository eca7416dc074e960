/*
 * Holds a response's message, status, paging flag, OTPV2Data payload and count as mutable nullable
 * fields.
 */
package com.belsarel.service.repository.otp.network.response

import com.belsarel.service.repository.otp.network.OTPV2Data

/**
 * Only count has no default, so every constructor call must pass it, even as null.
 */
data class GenerateOTPV2Res(
    var message: String? = null,
    var status: Boolean? = false,
    var statusCode: String? = null,
    var hasMorePage: Boolean? = false,
    var data: OTPV2Data? = null,
    var count: Int?
)
