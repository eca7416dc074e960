package o

import android.content.Context
import app.BuyGemHistoryDetailActivity
import com.belsarel.android.wallet.model.BuyGemsHistory

/** Opens a buy-gem order's detail, or its order receipt (o.BuyGemDigitalReceiptActivity), with the order's data. */
object BuyGemHistoryNavigator {
    fun openDetail(context: Context, history: BuyGemsHistory?) = BuyGemHistoryDetailActivity.startWithData(context, history)

    fun openOrder(context: Context, history: BuyGemsHistory?) = BuyGemDigitalReceiptActivity.start(context, history)
}
