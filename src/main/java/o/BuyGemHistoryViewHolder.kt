/*
 * Binds one gem purchase history record to a list row and sends the row's taps to a
 * BuyGemHistoryListener. Click handlers are attached once, when the holder is created, and report
 * the adapter position at tap time. bind fills the text fields from the record and then calls
 * updatePayment, which uses the same status to decide whether the amount-to-pay line shows.
 */
package o

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.belsarel.R
import com.belsarel.android.wallet.model.BuyGemHistoryStatus
import com.belsarel.android.wallet.model.BuyGemPaymentOptionType
import com.belsarel.android.wallet.model.BuyGemsHistory

class BuyGemHistoryViewHolder(
    view: View,
    val listener: BuyGemHistoryListener
) : RecyclerView.ViewHolder(view) {

    private val cvAdapter = itemView.findViewById<ConstraintLayout>(R.id.cv_adapter)
    private val tvTitle = itemView.findViewById<TextView>(R.id.tv_title)
    private val tvStatus = itemView.findViewById<TextView>(R.id.tv_status)
    private val tvDescription = itemView.findViewById<TextView>(R.id.tv_description)
    private val tvAmountReceive = itemView.findViewById<TextView>(R.id.tv_amount_receive)
    private val tvPayLabel = itemView.findViewById<TextView>(R.id.tv_amount_to_pay_lbl)
    private val tvPay = itemView.findViewById<TextView>(R.id.tv_amount_to_pay)
    private val tvBonus = itemView.findViewById<TextView>(R.id.tv_bonus)
    private val tvDate = itemView.findViewById<TextView>(R.id.tv_date)
    private val tvConfirm = itemView.findViewById<TextView>(R.id.tv_confirm)

    init {
        // The position is read when the tap happens, not captured here, because the holder is
        // reused for different rows.
        ViewUtils.setClickListener(tvConfirm) { listener.onConfirm(adapterPosition) }
        ViewUtils.setClickListener(cvAdapter) { listener.onTabSelected(adapterPosition) }
    }

    fun bind(data: BuyGemsHistory) {
        // These zero defaults feed only the bonus difference; the displayed amounts stay empty
        // when null.
        val amountToReceive = data.amountToReceive ?: 0.0
        val amountToPay = data.amountToPay ?: 0.0
        tvTitle.text = data.title
        StatusTextUtils.setStatusText(tvStatus, data.status.orEmpty())
        tvDescription.text = data.description
        tvAmountReceive.text = data.amountToReceive?.let { CurrencyFormatter.format(it) }
        // The bonus is received minus paid, so receiving 120.0 and paying 100.0 gives a formatted
        // 20.0; the paid-amount slot gets null if amountToPay is missing.
        val bonus = tvBonus.resources.getString(
            R.string.buy_gem_transaction_detail_bonus_computation,
            data.amountToPay?.let { CurrencyFormatter.format(it) },
            CurrencyFormatter.format(amountToReceive - amountToPay)
        )
        tvBonus.text = bonus
        tvDate.text = data.createdAt?.let { DateFormatUtils.formatDate(it, "MM/dd/yyyy h:mm aa") }
        // Confirm is only offered for pending purchases that were not paid with PayPal
        val showConfirm = data.status?.uppercase() == BuyGemHistoryStatus.PENDING.value
        val isPaypal = data.paymentOption?.type == BuyGemPaymentOptionType.PAYPAL.value
        // INVISIBLE rather than GONE keeps the button's space, so the row layout does not shift
        // between states.
        tvConfirm.visibility = if (showConfirm && !isPaypal) View.VISIBLE else View.INVISIBLE
        updatePayment(status = data.status, amountToPay = data.amountToPay)
    }

    private fun updatePayment(status: String?, amountToPay: Double?) {
        // A null status counts as not completed, so the amount to pay and its label stay visible.
        if (status?.uppercase() != BuyGemHistoryStatus.COMPLETED.value) {
            tvPay.text = tvBonus.resources.getString(
                R.string.buy_gem_transaction_detail_amount_to_pay,
                amountToPay?.let { CurrencyFormatter.format(it) })
            ViewUtils.show(tvPay)
            ViewUtils.show(tvPayLabel)
        } else {
            ViewUtils.hide(tvPay)
            ViewUtils.hide(tvPayLabel)
        }
    }
}
