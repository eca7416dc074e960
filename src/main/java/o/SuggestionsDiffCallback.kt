/*
 * DiffUtil treats two ChildViewCache entries as the same row when their keys match, and as
 * unchanged when they are equal.
 */
package o

import androidx.recyclerview.widget.DiffUtil

class SuggestionsDiffCallback : DiffUtil.ItemCallback<ChildViewCache>() {
    override fun areItemsTheSame(oldItem: ChildViewCache, newItem: ChildViewCache): Boolean {
        return oldItem.key == newItem.key
    }

    override fun areContentsTheSame(oldItem: ChildViewCache, newItem: ChildViewCache): Boolean {
        return oldItem == newItem
    }
}
