/*
 * Carries a password change request; identity fields default to null, password fields to empty
 * strings, and device to a new UserDevice.
 */
package com.belsarel.android.settings.repository.req

import com.belsarel.commons.model.UserDevice

data class ChangePasswordRequest(
    var signedToken: String? = null,
    var phoneNumber: String? = null,
    var emailAddress: String? = null,
    var oldPassword: String? = "",
    var newPassword: String? = "",
    var confirmPassword: String? = "",
    var device: UserDevice? = UserDevice()
)
