/*
 * Holds mutable recipient, type, reference, value, code and device fields, each with a default.
 */
package com.belsarel.service.repository.otp

import com.belsarel.core_lib.model.DeviceModel

/**
 * Number, email and code default to null; device defaults to a new DeviceModel.
 */
data class OTPData(
    var toNumber: String? = null,
    var emailAddress: String? = null,
    var type: String? = "",
    var reference: String? = "",
    var value: String? = "",
    var code: String? = null,
    var device: DeviceModel? = DeviceModel()
)
