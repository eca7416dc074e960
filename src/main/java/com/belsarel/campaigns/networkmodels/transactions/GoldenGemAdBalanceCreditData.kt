/*
 * Holds the balance figures and wallet settings carried by a credit balance response.
 */
package com.belsarel.campaigns.networkmodels.transactions

/**
 * Every field is nullable with a null default, so an instance can be built with any subset
 * present.
 */
data class GoldenGemAdBalanceCreditData(
    val totalGem: Double? = null,
    val totalGemDisplay: String? = null,
    val gemFragment: Double? = null,
    val maximumFragment: Double? = null,

    val bonusGemRate: Double? = null,
    val widthdrawalFeeRate: Double? = null,
    val allowEncashment: String? = null,
    val currencyCode: String? = null,
    val gemRate: Double? = null,
    val isWalletActivated: Boolean? = null,
    val countryCode: String? = null,
)
