/*
 * Renders one transaction-history row. bind stores the item, picks a title from the transaction
 * type or reference type, builds a description from remarks and order or reference ids, then fills
 * the amount, balance, date, time and flag views. The click listener set up in init reads the
 * stored item, so bind must run before any tap. That listener forwards the item to the
 * HistoryItemListener, except for fair-ranking fee and income entries.
 */
package app

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.belsarel.R
import com.belsarel.mall.util.extensions.shortenedOrderId
import com.belsarel.service.storage.model.TransactionHistoryDataModel
import de.hdodenhof.circleimageview.CircleImageView
import o.extraCallback
import o.setCollapseIcon

/**
 * View holder for transaction history items, responsible for
 * rendering a row based on a TransactionHistoryDataModel
 */
class HistoryViewHolder(private val view: View, val callback: HistoryItemListener) : setCollapseIcon.SuppressLint(view) {

    private val cardView: View = view.findViewById<CardView>(R.id.adapterCON)
    private val titleView: TextView = view.findViewById<TextView>(R.id.titleTXT)
    private val descriptionView: TextView = view.findViewById<TextView>(R.id.descriptionTXT)
    private val amountView: TextView = view.findViewById<TextView>(R.id.amountTXT)
    private val balanceView: TextView = view.findViewById<TextView>(R.id.balanceTXT)
    private val dateView: TextView = view.findViewById<TextView>(R.id.dateTXT)
    private val timeView: TextView = view.findViewById<TextView>(R.id.timeTXT)
    /**
     * Set only by bind; reading it before the first bind throws
     * UninitializedPropertyAccessException, which a tap on an unbound row would trigger.
     */
    private lateinit var data: TransactionHistoryDataModel
    private val countryImageView: ImageView = view.findViewById<CircleImageView>(R.id.countryImageView)

    init {
        // Fair ranking entries are not clickable
        cardView.onClick {
            if (data.transactionType != TransactionType.FAIR_RANKING_FEE &&
                data.transactionType != TransactionType.FAIR_RANKING_INCOME) {
                callback.onHistoryItemClick(data)
            }
        }
    }


    /**
     * Binds the history item to the row
     */
    fun bind(history: TransactionHistoryDataModel) {
        // Stored first so the shared click listener sees the item from the latest bind when the
        // holder is reused for another row.
        data = history
        val title = when (history.transactionType) {
            TransactionType.ULTRA_RATE_POST_RECEIVE -> {
                itemView.context.getString(R.string.wallet_ultra_rate_receive_label)
            }
            TransactionType.ULTRA_RATE_POST_SEND -> {
                itemView.context.getString(R.string.wallet_ultra_rate_send_label)
            }
            TransactionType.WATCH_YOUR_VIDEO_CAMPAIGN, TransactionType.RATE_YOUR_POST_CAMPAIGN, TransactionType.FOLLOW_YOUR_ACCOUNT_CAMPAIGN -> {
                itemView.context.getString(R.string.wallet_campaign_label)
            }

            // These three types build the title from the enum name itself, e.g. LIVE_ULTRA_RATED
            // becomes "live ultra rated" before each word is mapped through extraCallback.
            TransactionType.LIVE_FAIR_RANKING_FEE,
            TransactionType.LIVE_ULTRA_RATE_RECEIVED,
            TransactionType.LIVE_ULTRA_RATED -> {
                data.transactionType.name.toLowerCase().replace("_", " ").split(*charArrayOf()).joinToString(" ") { it.extraCallback() }
            }
            else -> {
                // Other types fall back to referenceType, formatted the same way; a null
                // referenceType leaves this derived title null.
                history.referenceType?.toLowerCase()?.replace("_", " ")
                        ?.split(*charArrayOf())?.joinToString(" ") { it.extraCallback() }
            }
        }
        // A title carried by the item takes precedence over the derived one.
        titleView.text = data.title ?: title

        descriptionView.text = if (data.transactionType.isOrder()) {
            "${data.remarks} Order Ref: ${data.associateId?.shortenedOrderId()}"
        }else {
            formatRemarks(
                    data.transactionType.hasReferenceId(),
                    data.remarks,
                    data.transactionNumber?.maskValue()
            )
        }

        history.value.toAmountString().also {
            amountView.setAmount(
                    data.isIncome(),
                    it
            )
        }
        balanceView.text = history.balance?.toAmountString()
        dateView.text = history.createDate?.formatDate("MM/dd/yyyy")
        timeView.text = history.createDate?.formatTime("")
        countryImageView.loadCountryFlag()
    }


    /**
     * Builds the description text from the remarks and an optional reference id
     */
    private fun formatRemarks(
            showReference: Boolean,
            remarks: String?,
            referenceId: String?
    ): String {
        // E.g. remarks "Top up" with reference "1234" gives "Top up REF ID: 1234"; a null
        // reference leaves nothing after the label.
        return if (showReference) {
            "$remarks REF ID: ${referenceId.orEmpty()}"
        } else {
            remarks.orEmpty()
        }
    }

}
