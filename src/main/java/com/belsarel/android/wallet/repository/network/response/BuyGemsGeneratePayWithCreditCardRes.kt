/*
 * Holds a response with separate meta and data parts, each null when absent.
 */
package com.belsarel.android.wallet.repository.network.response

data class BuyGemsGeneratePayWithCreditCardRes(
    val meta: BuyGemsGeneratePayWithCreditCardMeta? = null,
    val data: BuyGemsGeneratePayWithCreditCardData? = null
)
