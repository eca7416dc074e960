/*
 * Has the same four nullable, null-defaulting fields as ValidateChangePasswordRequest, kept as a
 * separate forgot-password type.
 */
package com.belsarel.android.onboarding.otp.repository.req

import com.belsarel.commons.model.UserDevice

data class ValidateForgotPasswordRequest(
    var value: String? = null,
    var code: String? = null,
    var requestId: String? = null,
    var device: UserDevice? = null
)
