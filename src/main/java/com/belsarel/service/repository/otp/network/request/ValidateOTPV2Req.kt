/*
 * Bundles six mutable request fields, each nullable and null unless set, including the device
 * details.
 */
package com.belsarel.service.repository.otp.network.request

import com.belsarel.core_lib.model.DeviceModel

/**
 * Equality, hashing and copy() cover all six fields.
 */
data class ValidateOTPV2Req(
    var type: String? = null,
    var reference: String? = null,
    var value: String? = null,
    var code: String? = null,
    var requestId: String? = null,
    var device: DeviceModel? = null
)
