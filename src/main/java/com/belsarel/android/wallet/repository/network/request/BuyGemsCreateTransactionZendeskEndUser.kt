package com.belsarel.android.wallet.repository.network.request

/** The support-ticket requester sent with a V2 buy-gem transaction. */
data class BuyGemsCreateTransactionZendeskEndUser(
    val name: String? = null,
    val email: String? = null
)
