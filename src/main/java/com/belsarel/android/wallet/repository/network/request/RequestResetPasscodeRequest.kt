/*
 * Holds a phone number and UserDevice, both nullable and null by default.
 */
package com.belsarel.android.wallet.repository.network.request

import com.belsarel.commons.model.UserDevice

data class RequestResetPasscodeRequest(
    var phoneNumber: String? = null,
    var device: UserDevice? = null
)
