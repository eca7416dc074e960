package com.belsarel.service.repository.wallet

import com.belsarel.service.storage.model.TransactionHistoryDataModel

/** One wallet transaction with its details. */
data class WalletTransactionDetailResponse(
    var message: String? = null,
    var status: Boolean = false,
    var statusCode: String? = null,
    var data: TransactionHistoryDataModel = TransactionHistoryDataModel()
)
