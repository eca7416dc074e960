package com.belsarel.service.repository.account

import com.belsarel.core_lib.model.DeviceModel

/**
 * A phone number change, confirmed by the OTP code and the signed token of its validation.
 */
data class ChangePhoneNumberDataModel(
    var phoneNumber: String? = null,
    var country: String? = null,
    var countryCode: String? = null,
    var emailAddress: String? = null,
    var code: String? = null,
    var signedToken: String? = null,
    var device: DeviceModel? = DeviceModel()
)
