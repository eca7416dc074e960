/*
 * Holds the reply to a passcode reset request, with nested details in a WalletOtpDataResponse.
 */
package com.belsarel.android.wallet.repository.network.response

/**
 * Every field defaults to null, so any omitted value stays null.
 */
data class RequestResetPasscodeResponse (

	val message : String? = null,
	val status : Boolean? = null,
	val statusCode : String? = null,
	val hasMorePages : Boolean? = null,
	val data : WalletOtpDataResponse? = null,
	val count : Int? = null
)
