/*
 * Carries three nullable fields, each defaulting to null when no value is supplied.
 */
package com.belsarel.android.wallet.repository.network.response

data class ValidateResetPasscodeData(
    val signedToken : String? = null,
    val registrationCode : String? = null,
    val isVonageCheckSuccess : Boolean? = null
)
