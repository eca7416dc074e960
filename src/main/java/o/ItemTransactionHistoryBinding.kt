package o

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.belsarel.campaigns.R

/** View binding of an ad-credit transaction row (layout campaign_item_transaction_history). */
class ItemTransactionHistoryBinding private constructor(private val rootView: View) : ViewBinding {
    val titleTextView: TextView = rootView.findViewById(R.id.titleTextView)
    val descriptionTextView: TextView = rootView.findViewById(R.id.descriptionTextView)
    val referenceIdTextView: TextView = rootView.findViewById(R.id.referenceIdTextView)
    val amountTextView: TextView = rootView.findViewById(R.id.amountTextView)
    val walletCountryImageView: ImageView = rootView.findViewById(R.id.walletCountryImageView)
    val creditLabelTextView: TextView = rootView.findViewById(R.id.creditLabelTextView)
    val dateTextView: TextView = rootView.findViewById(R.id.dateTextView)

    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            ItemTransactionHistoryBinding(inflater.inflate(R.layout.campaign_item_transaction_history, parent, attachToParent))
    }
}
