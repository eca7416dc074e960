package app

import android.content.Context
import android.content.Intent
import com.belsarel.service.storage.model.TransactionHistoryDataModel

/** Opens a cash-out's detail: the transaction detail screen, with the history item as it reads it ("history"). */
object HistoryDetailNavigator {
    fun open(context: Context, data: TransactionHistoryDataModel) {
        context.startActivity(Intent().setClassName(context, "app.TransactionDetailActivity").putExtra("history", data))
    }
}
