/*
 * Wraps a single transaction's details in the response envelope with message, status flags and
 * count.
 */
package com.belsarel.campaigns.networkmodels.transactions

data class GoldenGemTransactionHistoryDetailsResponse(
    var message: String? = null,
    var status: Boolean? = null,
    var statusCode: String? = null,
    var hasMorePages: Boolean? = null,
    var data: GoldenGemTransactionDetailsData? = null,
    var count: Int? = null
)
