package o

import androidx.recyclerview.widget.DiffUtil

/**
 * Compares list items by key for identity and by content for changes.
 *
 */
class QueryRefinementDiffCallback :
    DiffUtil.ItemCallback<ListItem<out ItemData>>() {

    /**
     * Same key means the same item, so DiffUtil can animate moves instead of remove and insert.
     */
    override fun areItemsTheSame(
        oldItem: ListItem<out ItemData>,
        newItem: ListItem<out ItemData>,
    ): Boolean {
        return oldItem.key() == newItem.key()
    }

    override fun areContentsTheSame(
        oldItem: ListItem<out ItemData>,
        newItem: ListItem<out ItemData>,
    ): Boolean {
        // Only called when keys match; unequal content triggers a rebind of that row.
        return oldItem.content() == newItem.content()
    }
}
