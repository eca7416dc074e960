/*
 * Binds one target audience row: a radio button whose checked state and detail panel follow
 * whether the given position is this holder's position, plus a nested list of the selected users.
 * Checking the radio reports to onCheck, and tapping the frame asks the listener to pick users up
 * to the audience's limit.
 */
package o

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.belsarel.campaigns.datamodel.User
import com.belsarel.campaigns.networkmodels.targetaudience.TargetAudiences

/**
 * ViewHolder for [TargetAudiences]
 */
class UserAudienceViewHolder(private val binding: ItemUserAudienceBinding, val listener: AudienceListener) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * One nested adapter per holder, reused across binds; user taps go to the listener.
     */
    private val adapter = SelectedUserAdapter { user -> listener.onUserClicked(user) }

    fun bind(item: TargetAudiences, position: Int, selectedUsers: List<User>, onCheck: (Boolean) -> Unit) {

        // A missing maximum becomes 0, so the size check below is then always true.
        val limit = item.maximumUsers ?: 0

        binding.setItem(selectedUsers.size >= limit)
        // The old listener is removed first, so setting isChecked next does not fire onCheck.
        binding.radioButton.setOnCheckedChangeListener(null)
        binding.radioButton.isChecked = position == adapterPosition
        binding.constraintLayout.visibility =
            if (position == adapterPosition) View.VISIBLE else View.GONE

        binding.radioButton.isChecked = position == adapterPosition

        binding.radioButton.setOnCheckedChangeListener { _, isChecked -> onCheck(isChecked) }

        binding.radioButton.text = item.name

        binding.frameLayout.onClick {
            listener.onSelectUsersClicked(limit)
        }

        binding.recyclerView.adapter = adapter

        // Passes a copy, so later changes to the caller's list do not reach the adapter.
        adapter.submitUsers(selectedUsers.toList())

        binding.executePendingBindings()
    }
}
