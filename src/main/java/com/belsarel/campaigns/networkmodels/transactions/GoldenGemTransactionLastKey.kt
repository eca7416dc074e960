/*
 * Groups an id, user id and timestamp into one value; each field may be null.
 */
package com.belsarel.campaigns.networkmodels.transactions

data class GoldenGemTransactionLastKey(
    var id: String?= null,
    var userId: Long?= null,
    var timestamp: Long?= null
)
