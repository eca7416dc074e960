package o

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.belsarel.campaigns.datamodel.User
import com.belsarel.campaigns.networkmodels.targetaudience.TargetAudiences

/**
 * ViewHolder for [TargetAudiences]
 */
class UserViewHolder(private val binding: ItemTargetAudienceBinding, val listener: SelectionListener) :
    RecyclerView.ViewHolder(binding.root) {

    private val adapter = SelectedUserAdapter { user -> listener.onRemoveUser(user) }

    fun bind(item: TargetAudiences, position: Int, selectedUsers: List<User>, onCheck: (Boolean) -> Unit) {

        // A null maximum becomes 0, so the limit counts as reached even with no users selected.
        val limit = item.maximumUsers ?: 0

        binding.limitReached = selectedUsers.size >= limit
        // Only the row whose bound position matches its adapter position is checked and shows its
        // followers section.
        binding.checkBox.isChecked = position == adapterPosition
        binding.followersSectionConstraintLayout.visibility =
            if (position == adapterPosition) View.VISIBLE else View.GONE

        binding.checkBox.isChecked = position == adapterPosition

        // The listener is set after isChecked is assigned, so the assignments above do not fire
        // onCheck.
        binding.checkBox.setOnCheckedChangeListener { _, isChecked -> onCheck(isChecked) }

        binding.checkBox.text = item.name

        binding.addUsersFrameLayout.onClick {
            listener.onAddUsers(limit)
        }

        binding.selectedUsersRecycler.adapter = adapter

        // The nested adapter gets a copy of the list rather than the caller's list.
        adapter.setUsers(selectedUsers.copyUsers())

        binding.executePendingBindings()
    }
}
