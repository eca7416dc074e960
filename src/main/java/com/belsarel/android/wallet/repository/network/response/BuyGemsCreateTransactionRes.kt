package com.belsarel.android.wallet.repository.network.response

/** The answer to a new buy-gem transaction (e-payment or general). */
data class BuyGemsCreateTransactionRes(
    val meta: BuyGemsHistoryMeta? = null,
    val data: BuyGemsCreateTransactionData? = null
)

/** The created transaction; the e-payment fields are set for e-payment options only. */
data class BuyGemsCreateTransactionData(
    val id: String? = null,
    val ticketId: String? = null,
    val buyGemTransactionId: String? = null,
    val eplaymentUrl: String? = null,
    val eplaymentReferenceNo: String? = null
)
