/*
 * Shows paged FollowingGroup rows and moves a selected flag between them. A row click updates the
 * flags on the items in the current list, redraws the old and new rows, then passes the group to
 * the GroupSelectionAction.
 */
package o

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import com.belsarel.profile.data.model.FollowingGroup

class FollowingGroupAdapter(private val action: GroupSelectionAction) :
    PagedListAdapter<FollowingGroup, GroupViewHolder>(FollowingGroupDiffCallback()) {

    override fun onBindViewHolder(holder: GroupViewHolder, position: Int) {
        getItem(position)?.let { group ->
            holder.bind(group)

            holder.itemView.setOnClick {
                selectGroup(groupName = group.name ?: "")
                action.select(group)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = ItemFollowingGroupBinding.inflate(layoutInflater, parent, false)
        return GroupViewHolder(binding)
    }

    private fun selectGroup(groupName: String) {
        val list = currentList ?: return
        // Example: index 2 is selected and the user clicks index 5. Index 5 is set true and
        // redrawn, then index 2 is cleared and redrawn. Clicking index 2 again returns early with
        // no change.
        val prevPosition = list.indexOfFirst { it.selected }
        val currentPosition = list.indexOfFirst { it.name == groupName }

        if (currentPosition == -1) return
        if (prevPosition == currentPosition) return

        // The flags are changed in place on the list items rather than by submitting a new list,
        // so notifyItemChanged is needed for those rows to rebind.
        currentList?.get(currentPosition)?.selected = true
        notifyItemChanged(currentPosition)

        if (prevPosition != -1) {
            currentList?.get(prevPosition)?.selected = false
            notifyItemChanged(prevPosition)
        }
    }

    fun selectedGroupName(): String {
        // The name is read from the in-place flags, so it reflects the last click and falls back
        // to an empty name when no item is flagged or there is no list.
        return currentList?.firstOrNull { it.selected }?.name ?: ""
    }

    class FollowingGroupDiffCallback : DiffUtil.ItemCallback<FollowingGroup>() {

        override fun areItemsTheSame(oldItem: FollowingGroup, newItem: FollowingGroup): Boolean {
            return oldItem.name == newItem.name
        }

        override fun areContentsTheSame(oldItem: FollowingGroup, newItem: FollowingGroup): Boolean {
            // Identity is by name alone, while the content check also compares the selected flag,
            // so a flag change counts as a content change.
            return oldItem.name == newItem.name && oldItem.selected == newItem.selected
        }
    }
}
