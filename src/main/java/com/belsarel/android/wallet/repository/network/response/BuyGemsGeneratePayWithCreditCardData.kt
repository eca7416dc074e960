/*
 * Carries the details of a credit-card gem purchase, where every field is nullable and defaults to
 * null, so any may be omitted.
 */
package com.belsarel.android.wallet.repository.network.response

data class BuyGemsGeneratePayWithCreditCardData(
    val buyGemTransactionId: String? = null,
    val buyGemTransactionIdShortForm: String? = null,
    val userId: String? = null,
    val username: String? = null,
    val amount: Double? = null,
    val countryCode: String? = null,
    val email: String? = null,
    val url: String? = null
)
