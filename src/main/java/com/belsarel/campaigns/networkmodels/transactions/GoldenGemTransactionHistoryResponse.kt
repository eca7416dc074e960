/*
 * Holds a paged transaction history reply: status details, a hasMorePages flag, the data payload
 * and a count.
 */
package com.belsarel.campaigns.networkmodels.transactions

data class GoldenGemTransactionHistoryResponse(
    var message: String?= null,
    var status: Boolean?= null,
    var statusCode: String?= null,
    var hasMorePages: Boolean?= null,
    var data: GoldenGemTransactionHistoryData?= null,
    var count: Int?=null
)
