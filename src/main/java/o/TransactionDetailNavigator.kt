package o

import android.content.Context
import android.content.Intent

/**
 * Opens an ad-credit transaction's details (GoldenGemAdTransactionDetailActivity, by class name: it is not in the
 * build yet) with its reference id and type.
 */
object TransactionDetailNavigator {
    fun navigate(context: Context, referenceId: String, type: String) {
        context.startActivity(
            Intent().setClassName(context, "o.GoldenGemAdTransactionDetailActivity")
                .putExtra("referenceId", referenceId)
                .putExtra("type", type)
        )
    }
}
