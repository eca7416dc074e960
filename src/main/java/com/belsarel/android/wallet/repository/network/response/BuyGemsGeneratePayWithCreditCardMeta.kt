/*
 * Carries an optional timestamp, status code and message, each null unless given.
 */
package com.belsarel.android.wallet.repository.network.response

data class BuyGemsGeneratePayWithCreditCardMeta(
    val timestamp: String? = null,
    val statusCode: Int? = null,
    val message: String? = null
)
