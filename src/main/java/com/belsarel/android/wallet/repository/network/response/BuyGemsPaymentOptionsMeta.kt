package com.belsarel.android.wallet.repository.network.response

/** Paging and outcome of a payment-options page; [message] is "success" when it worked. */
data class BuyGemsPaymentOptionsMeta(
    val timestamp: String? = null,
    val statusCode: Int? = null,
    val message: String? = null,
    val hasNextPage: Boolean? = false
)
