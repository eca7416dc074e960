package o

import com.belsarel.android.wallet.repository.network.response.BuyGemTransactionSnapshotData

/**
 * What creating an e-payment transaction ends in (BuyGemsViewModel): the transaction's snapshot, or
 * the error message.
 */
sealed class TransactionState {
    data class Success(val snapshot: BuyGemTransactionSnapshotData) : TransactionState()
    data class Error(val message: String?) : TransactionState()
}
