/*
 * Mutable holder for a password change request; username defaults to null, the password fields to
 * empty strings.
 */
package com.belsarel.service.repository.account

import com.belsarel.core_lib.model.DeviceModel

data class ChangePasswordData(
    var username: String? = null,
    var oldPassword: String? = "",
    var newPassword: String? = "",
    var confirmPassword: String? = "",
    var device: DeviceModel? = DeviceModel()
)
