/*
 * Shows campaign filter options with a check mark on the selected one. setFilters fills a private
 * list, and the view holder binds each entry's name and isSelected flag. A row click first moves
 * the selection through updateSelection, then reports the row's position and name to the optional
 * onFilterSelected callback. Selection state lives on the CampaignFilterData objects, not in the
 * adapter.
 */
package o

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.belsarel.campaigns.ui.popups.CampaignFilterData

class CampaignFilterAdapter(val onFilterSelected: ((position: Int, name: String) -> Unit)?) : RecyclerView.Adapter<CampaignFilterAdapter.FilterViewHolder>() {

    private val items: MutableList<CampaignFilterData> = ArrayList()

    override fun onBindViewHolder(holder: FilterViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterViewHolder {
        val binding: ItemCampaignFilterBinding = ItemCampaignFilterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return FilterViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    private fun getItem(i: Int): CampaignFilterData {
        return items[i]
    }

    /**
     * Replaces the contents without any notify call, so rows redraw only when the caller triggers
     * it. The data objects are shared, not copied, so later isSelected changes show up in the
     * caller's objects too.
     */
    fun setFilters(filterOptions: List<CampaignFilterData>) {
        this.items.clear()
        this.items.addAll(filterOptions)
    }

    // Selects the item whose id matches the given value and deselects all others
    fun updateSelection(position: Int) {
        // Notifies only rows whose flag actually changes. With ids 0, 1, 2 and id 1 selected,
        // updateSelection(2) redraws indexes 1 and 2, and repeating the call redraws nothing.
        items.forEachIndexed { index, data ->
            if (position == data.id && !data.isSelected) {
                data.isSelected = true
                notifyItemChanged(index)
            }
            if (position != data.id && data.isSelected) {
                data.isSelected = false
                notifyItemChanged(index)
            }
        }
    }

    inner class FilterViewHolder(private val binding: ItemCampaignFilterBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(data: CampaignFilterData) {

            ViewClickBinder.setOnClick(itemView) {
                // The row's adapter position goes where updateSelection compares ids, so the
                // clicked row becomes selected only when each item's id equals its index.
                updateSelection(adapterPosition)
                // Runs after the selection update, so the listener sees the flags already changed.
                // The name comes from the item captured at bind time.
                onFilterSelected?.invoke(adapterPosition, data.name)

            }

            binding.nameText.text = data.name
            // GONE rather than INVISIBLE, so an unselected row leaves no space for the check
            // image.
            binding.checkImageView.visibility = if (data.isSelected) View.VISIBLE else View.GONE

        }
    }
}
