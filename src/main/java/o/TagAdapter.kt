/*
 * Shows a list of tags, marks the selected ones and reports taps through onTagClick. Setting
 * either items or selected rebuilds the whole list of SelectableTag wrappers and submits it for
 * diffing, so setting both submits two lists.
 */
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
        // Selection is matched with contains, so it relies on the tags' equality; a selected tag
        // that is not in items is ignored.
        val newItems = items.map {
            SelectableTag(
                it,
                selected.contains(it)
            )
        }
        submitList(newItems)
    }

    override fun getItemId(position: Int): Long {
        // Row ids come from the tag's own id, not from its position.
        return (getItem(position).data as TagItem).getTagId()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagViewHolder<T> {
        val inflater = LayoutInflater.from(parent.context)
        val binding = DataBindingUtil.inflate<CampaignItemTagBinding>(
            inflater, R.layout.campaign_item_tag, parent, false
        )
        return TagViewHolder(binding, onTagClick, getLabel)
    }

    /**
     * This only delegates, so the count is that of the last submitted list.
     */
    override fun getItemCount(): Int {
        return super.getItemCount()
    }

    override fun onBindViewHolder(holder: TagViewHolder<T>, position: Int) {
        // Rows follow the submitted list, the same list the count and the change events use; the
        // mark follows the newest selection.
        @Suppress("UNCHECKED_CAST")
        val item = getItem(position).data as T
        holder.bind(item, selected.contains(item))
    }
}
