/*
 * Binds one transaction history record into a list row's text views and reports card taps along
 * with the bound record. The views are looked up once, when the holder is built. bind stores the
 * record that the click listener reads later, so bind must run before the card can be tapped.
 */
package o

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.belsarel.R
import com.belsarel.service.storage.model.TransactionHistoryDataModel

class TransactionHistoryHolder(
    private val context: Context,
    view: View,
    private val status: String,
    val callback: TransactionHistoryListener
) : Holders.BaseHolder(view) {
    private val card = view.findViewById<CardView>(R.id.adapterCON)
    private val remarksText = view.findViewById<TextView>(R.id.remarksTXT)
    private val statusText = view.findViewById<TextView>(R.id.statusTXT)
    private val amountText = view.findViewById<TextView>(R.id.amountTXT)
    private val convertedValueText = view.findViewById<TextView>(R.id.convertedValueTXT)
    private val balanceText = view.findViewById<TextView>(R.id.balanceTXT)
    private val dateText = view.findViewById<TextView>(R.id.dateTXT)
    private val referenceText = view.findViewById<TextView>(R.id.referenceTXT)

    /**
     * Set by bind; reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var data: TransactionHistoryDataModel

    init {
        card onClick { callback.onItemClick(data) }
    }

    fun bind(history: TransactionHistoryDataModel) {
        this.data = history

        remarksText.text = history.remarks
        // A null encashment status is passed on as an empty string.
        statusText.setStatusText(history.encashmentStatus ?: "")
        amountText.text = history.value .toCurrency()
        balanceText.text = history.balance.toString()
        convertedValueText.text =
            history.currency + " " +  history.finalAmount .toCurrency()
        referenceText.text = history.referenceId.toString()

        // When createDate is null, the safe call yields null, and that null is assigned as the
        // text.
        dateText.text = history.createDate?.formatDate("MM/dd/yyyy h:mm aaa")
    }
}
