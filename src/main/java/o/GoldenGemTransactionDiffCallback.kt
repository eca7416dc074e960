/*
 * Supplies DiffUtil with the comparison rules for GoldenGemTransactionHistory rows: two entries
 * count as the same row when their ids match, and that row is unchanged only when the whole
 * objects are equal.
 */
package o

import androidx.recyclerview.widget.DiffUtil
import com.belsarel.campaigns.networkmodels.transactions.GoldenGemTransactionHistory

/**
 * Diff callback used by [DiffUtil] to check whether [GoldenGemTransactionHistory] items have changed.
 */
class GoldenGemTransactionDiffCallback : DiffUtil.ItemCallback<GoldenGemTransactionHistory>() {

    override fun areContentsTheSame(
        oldItem: GoldenGemTransactionHistory,
        newItem: GoldenGemTransactionHistory
    ): Boolean {
        // Relies on the model's equals, so any differing field makes DiffUtil rebind the row.
        return oldItem == newItem
    }

    override fun areItemsTheSame(
        oldItem: GoldenGemTransactionHistory,
        newItem: GoldenGemTransactionHistory
    ): Boolean {
        // Matching ids keep the row in place, so it is updated rather than removed and reinserted.
        return oldItem.id == newItem.id
    }
}
