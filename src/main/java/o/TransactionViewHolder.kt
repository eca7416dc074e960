/*
 * Fills one transaction history row from a GoldenGemTransactionHistory, formatting its id, amount,
 * currency and timestamp.
 */
package o

import androidx.recyclerview.widget.RecyclerView
import com.belsarel.campaigns.R
import com.belsarel.campaigns.networkmodels.transactions.GoldenGemTransactionHistory

class TransactionViewHolder(
    private val binding: ItemTransactionHistoryBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: GoldenGemTransactionHistory) {
        // Running on the root view supplies the context and resources used below.
        binding.root.run {
            binding.titleTextView.text = item.transactionTitle
            binding.descriptionTextView.text = item.description
            binding.referenceIdTextView.text = context.getString(
                R.string.campaign_reference_id,
                item.id?.let { ReferenceIds.format(it) }
            )
            // The amount's text and its colour both come from the same value through
            // AmountFormatter.
            binding.amountTextView.text = AmountFormatter.format(item.amount)
            binding.amountTextView.setTextColor(
                UiUtils.getColor(
                    context,
                    AmountFormatter.colorRes(item.amount)
                )
            )
            binding.walletCountryImageView.setCurrencyFlag(item.currency)
            // Falls back to PH for the label only; the flag above receives the currency as it is,
            // null included.
            binding.creditLabelTextView.text = resources.getString(R.string.campaign_ad_credit_lbl, item.currency ?: "PH")
            // A null timestamp yields null text, which leaves the field empty; otherwise the
            // pattern gives month/day/year with a 12-hour clock and an AM/PM marker.
            binding.dateTextView.text = item.timestamp?.let {
                UiUtils.formatDate(it, "MM/dd/yyyy h:mm aaa")
            }
        }
    }

    companion object {
    }
}
