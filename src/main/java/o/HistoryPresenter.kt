package o

import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import app.GemPurchaseHandler
import com.belsarel.android.wallet.model.BuyGemsHistory

/** The buy-gem history's actions: buying more gems (the gem bar's purchase) and going on with an order. */
class HistoryPresenter(private val context: Context) {
    private val purchase = GemPurchaseHandler(context as? FragmentActivity)

    fun refresh() = purchase.startPurchase()

    fun showDetail(history: BuyGemsHistory) = BuyGemHistoryNavigator.openDetail(context, history)

    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) =
        purchase.onActivityResult(requestCode, resultCode, data)

    fun release() = purchase.release()
}
