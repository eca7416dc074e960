/*
 * Paging cursor for history requests, holding the last seen id and timestamp.
 */
package com.belsarel.campaigns.networkmodels.transactions

data class GoldenGemTransactionHistoryParam(
    var lastId: String? = null,
    var lastTimestamp: Long? = null
)
