/*
 * Pages transaction history rows into a RecyclerView, diffing through
 * GoldenGemTransactionDiffCallback and filling each row with TransactionViewHolder.
 */
package o

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.belsarel.campaigns.networkmodels.transactions.GoldenGemTransactionHistory

class TransactionAdapter(
    private val listener: ItemActionListener? = null
) : PagedListAdapter<GoldenGemTransactionHistory, RecyclerView.ViewHolder>(
    GoldenGemTransactionDiffCallback()
) {

    interface ItemActionListener {
        fun onItemAction(position: Int, item: GoldenGemTransactionHistory)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemTransactionHistoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TransactionViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // getItem returns null for a placeholder that has not loaded yet; such a row gets neither
        // bound data nor a click action.
        getItem(position)?.let { item ->
            (holder as? TransactionViewHolder)?.bind(item)
            // The position reported is the one captured at bind time. With no listener, clicks do
            // nothing.
            holder.itemView.setOnClickAction {
                listener?.onItemAction(position, item)
            }
        }
    }
}
