package o

import android.content.Context
import android.content.Intent
import com.belsarel.android.wallet.model.BuyGemsHistory

/** Opens a buy-gem order's detail with the row's data (the detail screen is named by class while it is out of the build). */
object BuyGemHistoryNavigator {
    fun openDetail(context: Context, history: BuyGemsHistory?) {
        val intent = Intent().setClassName(context, "app.BuyGemHistoryDetailActivity")
        history?.let { intent.putExtra("INITIAL_DATA", it) }
        context.startActivity(intent)
    }
}
