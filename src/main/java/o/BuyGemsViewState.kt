/*
 * Models three view outcomes for buying gems: a transaction snapshot, a list of payment options,
 * or an error with an optional message.
 */
package o

import com.belsarel.android.wallet.model.BuyGemsPaymentOptions
import com.belsarel.android.wallet.repository.network.response.BuyGemTransactionSnapshotData

sealed class BuyGemsViewState {
    data class PaymentTransactionSnapshot(val data: BuyGemTransactionSnapshotData) : BuyGemsViewState()
    data class BankDepositOptions(val data: List<BuyGemsPaymentOptions>) : BuyGemsViewState()
    data class ErrorViewState(val message: String?) : BuyGemsViewState()
}
