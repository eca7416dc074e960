package app

import com.belsarel.service.storage.model.TransactionHistoryDataModel

/** What the cash-out history rows ask of their screen. */
interface EncashmentHistoryContract {
    fun openDetail(history: TransactionHistoryDataModel)

    fun onCancelClick(history: TransactionHistoryDataModel)
}
