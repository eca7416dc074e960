/*
 * Models a response holding status, message, paging counts and a nested data payload.
 */
package com.belsarel.android.wallet.repository.network.response

/**
 * Every property is nullable and defaults to null, so readers must null-check each one.
 */
data class ValidateResetPasscodeResponse(
    val message: String? = null,
    val status: Boolean? = null,
    val statusCode: String? = null,
    val hasMorePages: Boolean? = null,
    val count: Int? = null,
    val data: ValidateResetPasscodeData? = null
)
