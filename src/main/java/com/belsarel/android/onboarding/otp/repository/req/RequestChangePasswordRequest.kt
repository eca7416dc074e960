/*
 * Carries a phone number, email address and device details for a change-password request, and
 * every field defaults to null.
 */
package com.belsarel.android.onboarding.otp.repository.req

import com.belsarel.commons.model.UserDevice

data class RequestChangePasswordRequest(
    var phoneNumber: String? = null,
    var emailAddress: String? = null,
    var device: UserDevice? = null
)
