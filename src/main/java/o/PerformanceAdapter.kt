/*
 * Shows GoldenGemPerformance rows in a RecyclerView, each row inflated from
 * PerformanceItemBinding. submitItems swaps the whole list and redraws every row. Each row shows
 * the item's label, the shared prefix, the formatted count and a progress value.
 */
package o

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.belsarel.campaigns.datamodel.GoldenGemPerformance

import java.util.ArrayList

class PerformanceAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The stored text gets a colon appended, so "Total" reads back as "Total:".
     */
    var prefix: String? = null
        set(value) {
            field = value + ":"
        }

    private var items: List<GoldenGemPerformance> = ArrayList()

    fun submitItems(value: List<GoldenGemPerformance>) {
        items = value
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = PerformanceItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PerformanceViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is PerformanceViewHolder -> {
                holder.bind(items[position])
            }
        }
    }

    override fun getItemCount(): Int = items.size

    inner class PerformanceViewHolder(private val binding: PerformanceItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: GoldenGemPerformance) {
            with(binding) {
                label.text = item.label
                // Qualified because inside with(binding), prefix would name the binding's view.
                prefix.text = this@PerformanceAdapter.prefix
                number.text = NumberFormatting.format(item.count)
                progress.setProgressBarValue(item.progressValue())
                // Hides the divider only on the last row: with 3 items, the row at position 2 gets
                // GONE.
                performanceLineView.visibility = if (adapterPosition != itemCount - 1) View.VISIBLE else View.GONE
            }
        }
    }
}
