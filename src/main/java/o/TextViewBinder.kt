package o

import android.widget.TextView
import com.belsarel.R

/** Binds a wallet row's amount and cash-out status texts. */
object TextViewBinder {
    fun bindAmount(view: TextView, amount: Double?) {
        view.text = CurrencyFormatter.format(amount)
    }

    /** A cash-out's status as its label (the status as given when it has none). */
    fun bindStatus(view: TextView, status: String) {
        val label = when (status) {
            "pending" -> R.string.wallet_encashment_pending
            "approved" -> R.string.wallet_encashment_approved
            "completed" -> R.string.wallet_encashment_completed_1
            "rejected" -> R.string.wallet_encashment_rejected
            "cancelled" -> R.string.wallet_encashment_cancelled
            else -> 0
        }
        if (label != 0) view.setText(label) else view.text = status
    }
}
