package o

import android.widget.TextView
import androidx.core.content.ContextCompat
import com.belsarel.R
import com.belsarel.android.wallet.model.BuyGemHistoryStatus

/** A buy-gem order's status as its label and colour. */
object StatusTextUtils {
    fun setStatusText(view: TextView, status: String) {
        val (label, color) = when (status.uppercase()) {
            BuyGemHistoryStatus.PENDING.value -> R.string.buy_gem_status_pending to R.color.history_pending
            BuyGemHistoryStatus.PAYMENT_SUBMITTED.value -> R.string.buy_gem_status_payment_submitted to R.color.history_pending
            BuyGemHistoryStatus.FOR_REVIEW.value -> R.string.buy_gem_status_for_review to R.color.history_pending
            BuyGemHistoryStatus.WAITING_FOR_RELEASE.value -> R.string.buy_gem_status_waiting_for_release to R.color.history_approved
            BuyGemHistoryStatus.COMPLETED.value -> R.string.buy_gem_status_completed to R.color.history_success
            BuyGemHistoryStatus.REJECTED.value -> R.string.buy_gem_status_rejected to R.color.history_rejected
            BuyGemHistoryStatus.CANCEL.value -> R.string.buy_gem_status_cancel to R.color.history_rejected
            else -> {
                view.text = status
                return
            }
        }
        view.setText(label)
        view.setTextColor(ContextCompat.getColor(view.context, color))
    }
}
