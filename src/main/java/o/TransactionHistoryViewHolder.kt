/*
 * Binds a transaction history record to a list row, showing amounts, status, date, reference and
 * either the balance or a cancel button. The record is kept in a field so that the row click, set
 * up once in init, can pass the currently bound record to TransactionHistoryListener.onItemClick.
 * bind therefore has to run before any tap on the row.
 */
package o

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belsarel.R
import com.belsarel.service.storage.model.TransactionHistoryDataModel

class TransactionHistoryViewHolder(
    private val context: Context,
    view: View,
    val listener: TransactionHistoryListener
) : RecyclerView.ViewHolder(view) {

    /**
     * The row click handler reads this; reading it before the first bind would throw, because it
     * is lateinit.
     */
    private lateinit var data: TransactionHistoryDataModel
    private val adapterCon = view.findViewById<View>(R.id.adapterCON)
    private val titleTxt = view.findViewById<TextView>(R.id.titleTXT)
    private val statusTxt = view.findViewById<TextView>(R.id.statusTXT)
    private val amountTxt = view.findViewById<TextView>(R.id.tv_amount)
    private val countryImage: ImageView = view.findViewById(R.id.countryImageView)
    private val convertedValueTxt = view.findViewById<TextView>(R.id.tv_converted_value)
    private val balanceLbl = view.findViewById<TextView>(R.id.balanceLBL)
    private val balanceTxt = view.findViewById<TextView>(R.id.balanceTXT)
    private val dateTxt = view.findViewById<TextView>(R.id.dateTXT)
    private val referenceTxt = view.findViewById<TextView>(R.id.referenceTXT)
    private val cancelBtn = view.findViewById<TextView>(R.id.cancelBTN)

    init {
        ViewUtils.setClickListener(adapterCon) { listener.onItemClick(data) }
    }

    fun bind(history: TransactionHistoryDataModel) {
        this.data = history
        // Cleared on every bind so a recycled row does not keep a previous record's image.
        ImageViewUtils.clearImage(countryImage)
        TextViewBinder.bindAmount(amountTxt, history.value)
        TextViewBinder.bindAmount(convertedValueTxt, history.value)
        TextViewBinder.bindStatus(statusTxt, history.encashmentStatus.orEmpty())
        amountTxt.text = CurrencyFormatter.format(history.value)
        // The currency code, a space, then the formatted final amount; a currency of USD gives
        // "USD " followed by the formatted value.
        convertedValueTxt.text = "${data.currency} ${
            CurrencyFormatter.format(data.finalAmount)
        }"
        dateTxt.text = history.createDate?.let {
            DateFormatUtils.formatDate(it, "MM/dd/yyyy h:mm aaa")
        }
        referenceTxt.text = history.transactionNumber?.let { PairNameFormatter.format(it) }
        // Pending entries show the cancel button instead of the balance
        val showCancel = history.encashmentStatus == "pending"
        val cancelVisibility = if (showCancel) View.VISIBLE else View.GONE
        val balanceVisibility = if (showCancel) View.GONE else View.VISIBLE
        balanceLbl.visibility = balanceVisibility
        balanceTxt.visibility = balanceVisibility
        balanceTxt.text = history.balance?.let { CurrencyFormatter.format(it) }
        cancelBtn.visibility = cancelVisibility
        // Set again on each bind so the lambda captures this bind's history rather than a record
        // from an earlier use of the holder.
        ViewUtils.setClickListener(cancelBtn) { listener.onCancel(history) }
    }
}
