package o

import com.belsarel.service.storage.model.TransactionHistoryDataModel

/** A cash-out history row's clicks: the row itself, and cancel on a pending one. */
interface TransactionHistoryListener {
    fun onItemClick(history: TransactionHistoryDataModel)

    fun onCancel(history: TransactionHistoryDataModel)
}
