/*
 * Carries a wallet transaction history reply: status fields, TransactionHistoryDataModel entries,
 * their count and a more-pages flag.
 */
package com.belsarel.service.repository.wallet

import com.belsarel.service.storage.model.TransactionHistoryDataModel

/**
 * Properties are nullable and mutable, yet each defaults to an empty or false non-null value.
 */
data class WalletTransactionHistoryResponse(
    var message: String? = "",
    var status: Boolean? = false,
    var statusCode: String? = "",
    var hasMorePages: Boolean? = false,
    var data: List<TransactionHistoryDataModel>? = ArrayList(),
    var count: Int? = 0
)
