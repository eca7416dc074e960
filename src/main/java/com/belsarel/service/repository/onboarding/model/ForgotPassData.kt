/*
 * Mutable holder of optional phone, email, password, token and code strings plus a device; every
 * field starts null except device.
 */
package com.belsarel.service.repository.onboarding.model

import com.belsarel.core_lib.model.DeviceModel

/**
 * The DeviceModel default is built anew for each construction, so instances share one only when it
 * is passed in or copied.
 */
data class ForgotPassData(
        var phoneNumber: String ?=null,

        var newPassword: String? = null,
        var confirmPassword: String? = null,

        var emailAddress: String? = null,
        var signedToken: String? = null,
        var code: String? = null,
        var device: DeviceModel ?= DeviceModel()

        )
