/*
 * Holds four nullable, mutable fields defaulting to null, so an empty instance needs no arguments.
 */
package com.belsarel.android.wallet.repository.network.request

import com.belsarel.commons.model.UserDevice

data class ValidateResetPasscodeRequest(
	var value: String? = null,
	var code: String? = null,
	var requestId: String? = null,
	var device: UserDevice? = null
)
