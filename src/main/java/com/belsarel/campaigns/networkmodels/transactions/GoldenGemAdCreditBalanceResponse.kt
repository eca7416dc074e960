/*
 * Wraps a credit balance result with message, status fields and optional balance data.
 */
package com.belsarel.campaigns.networkmodels.transactions

data class GoldenGemAdCreditBalanceResponse(
    val message: String? = null,
    val info: String? = null,
    val status: Boolean? = null,
    val statusCode: Int? = null,
    val data: GoldenGemAdBalanceCreditData? = null
)
