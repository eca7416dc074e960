/*
 * Carries profile edits; only description and device may be null, and device defaults to a new
 * DeviceModel.
 */
package com.belsarel.core_lib.service.repository.account

import com.belsarel.core_lib.model.DeviceModel

data class EditMerchantProfileData(
    var description: String? ="",
    var birthdate: String = "",
    var birthdayPreference: String = "",
    var fullName: String = "",
    var device: DeviceModel? = DeviceModel()
)
