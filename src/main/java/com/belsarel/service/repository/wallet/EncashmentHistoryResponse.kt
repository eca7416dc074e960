/*
 * Holds one page of transaction history records with status fields, a count, and a flag for
 * whether more pages exist.
 */
package com.belsarel.service.repository.wallet

import com.belsarel.service.storage.model.TransactionHistoryDataModel

/**
 * Every property is mutable and nullable, and the no-argument defaults are empty strings, false,
 * zero and an empty list.
 */
data class EncashmentHistoryResponse(
    var message: String? = "",
    var status: Boolean? = false,
    var statusCode: String? = "",
    var hasMorePages: Boolean? = false,
    var data: MutableList<TransactionHistoryDataModel>? = ArrayList(),
    var count: Int? = 0

)
