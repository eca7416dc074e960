package o

import android.app.Activity
import android.content.Intent
import com.belsarel.android.wallet.model.BuyGemsHistory
import com.belsarel.android.wallet.repository.network.response.BuyGemTransactionSnapshotData

/**
 * A transaction with no payment page: its digital receipt (o.BuyGemDigitalReceiptActivity, on the
 * order with its snapshot), for request 303.
 */
object DigitalPaymentHandler {
    fun show(activity: Activity, transactionId: String, snapshot: BuyGemTransactionSnapshotData) {
        val order = BuyGemsHistory(id = transactionId, eplaymentTransactionSnapshot = snapshot)
        val intent = Intent(activity, BuyGemDigitalReceiptActivity::class.java)
            .putExtra("INITIAL_DATA", order)
        activity.startActivityForResult(intent, 303)
    }
}
