package com.belsarel.campaigns.networkmodels.transactions

/** One ad-credit transaction of the history list (GetAdCreditHistory's data). */
data class GoldenGemTransactionHistory(
    var id: String? = null,
    var externalId: String? = null,
    var title: String? = null,
    var description: String? = null,
    var timestamp: Long? = null,
    var expires: Long? = null,
    var amount: Double? = null,
    var currency: String? = null,
    var event: String? = null,
    var type: String? = null,
    var fullName: String? = null,
    var username: String? = null
) {
    val transactionTitle: String?
        get() = title
}
