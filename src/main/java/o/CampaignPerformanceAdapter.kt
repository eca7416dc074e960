/*
 * Lists GoldenGemPerformance entries as rows, each with a label, a shared prefix text, a count, a
 * progress bar and a divider. setItems replaces the whole list and redraws every row.
 * setLabelPrefix sets the text shown in every row's prefix view, with a colon appended. That text
 * is read at bind time, so it should be set before setItems triggers binding.
 */
package o

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.belsarel.campaigns.datamodel.GoldenGemPerformance

internal class CampaignPerformanceAdapter  : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var items: List<GoldenGemPerformance> = mutableListOf()

    /**
     * Only setLabelPrefix can set this. For example, a prefix of "Views" is stored and shown as
     * "Views:".
     */
    var labelSuffix: String? = null
        private set

    @SuppressLint("NotifyDataSetChanged")
    internal fun setItems(value: List<GoldenGemPerformance>) {
        items = value
        // A full refresh is needed because the divider depends on which row is last. If only some
        // rows were refreshed, the old last row could keep a hidden divider.
        notifyDataSetChanged()
    }

    internal fun setLabelPrefix(prefix: String?) {
        this.labelSuffix = "$prefix:"
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder =
        PerformanceViewHolder(
            ItemPerformanceBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is PerformanceViewHolder) {
            holder.bind(items[position])
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    inner class PerformanceViewHolder(
        private val binding: ItemPerformanceBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: GoldenGemPerformance) {
            binding.labelTextView.text = item.label
            binding.prefixTextView.text = labelSuffix
            binding.countTextView.text = item.count?.formatCount()
            // The bar's value comes from progressValue on the item.
            binding.performanceBar.setProgressBarValue(item.progressValue())

            // With three items, rows 0 and 1 show the divider and row 2 hides it.
            binding.performanceLineView.visibility =
                if (adapterPosition != itemCount - 1){
                    View.VISIBLE
                } else {
                    View.GONE
                }
        }
    }
}
