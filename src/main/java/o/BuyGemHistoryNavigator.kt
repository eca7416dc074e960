package o

import android.content.Context
import android.content.Intent
import app.BuyGemHistoryDetailActivity
import com.belsarel.android.wallet.model.BuyGemsHistory

/** Opens a buy-gem order's detail, or its order receipt, with the order's data (the receipt screen is named by class while it is out of the build). */
object BuyGemHistoryNavigator {
    fun openDetail(context: Context, history: BuyGemsHistory?) = BuyGemHistoryDetailActivity.startWithData(context, history)

    fun openOrder(context: Context, history: BuyGemsHistory?) {
        context.startActivity(Intent().setClassName(context, "o.BuyGemDigitalReceiptActivity").putExtra("INITIAL_DATA", history))
    }
}
