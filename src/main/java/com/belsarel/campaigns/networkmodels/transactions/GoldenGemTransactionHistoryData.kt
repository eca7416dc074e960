/*
 * Holds one page of transaction history together with the balance, page size and paging fields.
 */
package com.belsarel.campaigns.networkmodels.transactions

data class GoldenGemTransactionHistoryData(
    var balance: Double? = null,
    var pageSize: Int? = null,
    var isFinalPage: Boolean? = null,
    var lastKey: GoldenGemTransactionLastKey? = null,
    var data: List<GoldenGemTransactionHistory>? = null
)
