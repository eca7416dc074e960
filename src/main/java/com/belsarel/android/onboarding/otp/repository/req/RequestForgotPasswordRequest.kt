/*
 * Has the same three nullable, null-defaulting fields as RequestChangePasswordRequest, kept as a
 * separate forgot-password type.
 */
package com.belsarel.android.onboarding.otp.repository.req

import com.belsarel.commons.model.UserDevice

data class RequestForgotPasswordRequest(
    var phoneNumber: String? = null,
    var emailAddress: String? = null,
    var device: UserDevice? = null
)
