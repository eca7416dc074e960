/*
 * Holds the fields of a profile edit as a mutable value class. Every parameter has a default, so
 * an instance can be built empty and then filled field by field.
 */
package com.belsarel.core_lib.service.repository.account

import com.belsarel.core_lib.model.DeviceModel

data class EditUserProfileData(var fullName: String = "",
                               var gender: String? = null,
                               var birthdate: String = "",
                               var birthdayPreference: String = "",
                               var profession: String = "",
                               var device: DeviceModel? = DeviceModel())
