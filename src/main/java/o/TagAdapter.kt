package o

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ListAdapter
import com.belsarel.campaigns.R

class TagAdapter<T : TagItem>(
    private val onTagClick: (T) -> Unit,
    private val getLabel: (T) -> String
) : ListAdapter<SelectableTag, TagViewHolder<T>>(TagDiffCallback<T>()) {

    /**
     * Setting either items or selected rebuilds the whole SelectableTag list and submits it for
     * diffing.
     */
    var items: List<T> = emptyList()
        set(value) {
            field = value
            refresh()
        }

    var selected: List<T> = emptyList()
        set(value) {
            field = value
            refresh()
        }

    private fun refresh() {
        val newItems = items.map {
            SelectableTag(
                it,
                selected.contains(it)
            )
        }
        submitList(newItems)
    }

    override fun getItemId(position: Int): Long {
        // IDs come from items rather than the submitted list, so they can briefly disagree while a
        // diff is pending.
        return items[position].getTagId()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagViewHolder<T> {
        val inflater = LayoutInflater.from(parent.context)
        val binding = DataBindingUtil.inflate<CampaignItemTagBinding>(
            inflater, R.layout.campaign_item_tag, parent, false
        )
        return TagViewHolder(binding, onTagClick, getLabel)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: TagViewHolder<T>, position: Int) {
        // Binding reads items directly, not getItem, so rows reflect the newest items even before
        // the submitted list is applied.
        holder.bind(items[position], selected.contains(items[position]))
    }
}
