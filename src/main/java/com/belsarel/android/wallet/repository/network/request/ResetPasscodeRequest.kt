/*
 * Holds the phone number, passcode, signed token and device for a passcode-reset request; each
 * field defaults to null.
 */
package com.belsarel.android.wallet.repository.network.request

import com.belsarel.commons.model.UserDevice

data class ResetPasscodeRequest(
    var phoneNumber: String? = null,
    var stringPasscode: String? = null,
    var signedToken: String? = null,
    var device: UserDevice? = null
)
