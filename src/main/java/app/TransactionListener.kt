/*
 * Callback contract for short and long clicks on a transaction item, each passing that item's data
 * model.
 */
package app

import com.belsarel.service.storage.model.TransactionHistoryDataModel

interface TransactionListener {
    fun onTransactionClicked(transactionData: TransactionHistoryDataModel)
    fun onTransactionLongClicked(transactionData: TransactionHistoryDataModel)
}
