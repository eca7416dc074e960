/*
 * Request data for generating an OTP, carrying type, reference, value and device details.
 */
package com.belsarel.service.repository.otp.network.request

import com.belsarel.core_lib.model.DeviceModel

/**
 * Every field defaults to null, so the request can be built empty and filled in later.
 */
data class GenerateOTPV2Req(
    var type: String? = null,
    var reference: String? = null,
    var value: String? = null,
    var device: DeviceModel? = null

)
