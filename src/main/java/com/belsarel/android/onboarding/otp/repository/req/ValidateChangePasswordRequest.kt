/*
 * Carries a value, a code, a request id and device details for a change-password validation, and
 * all four default to null.
 */
package com.belsarel.android.onboarding.otp.repository.req

import com.belsarel.commons.model.UserDevice

data class ValidateChangePasswordRequest(
    var value: String? = null,
    var code: String? = null,
    var requestId: String? = null,
    var device: UserDevice? = null
)
