/*
 * Groups the values for creating a gem purchase transaction; every property defaults to null, so
 * callers can set any subset.
 */
package com.belsarel.android.wallet.repository.network.request

data class BuyGemsCreateTransactionV2Req(
    val amount: Double? = null,
    val proofOfPaymentReferenceId: String? = null,
    val status: String? = null,
    val zendeskCustomFields: List<BuyGemsCreateTransactionCustomField>? = null,
    val zendeskTags: List<String>? = null,
    val zendeskEndUser: BuyGemsCreateTransactionZendeskEndUser? = null
)
