package o

import android.widget.CompoundButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import databinding.LiveLayoutItemInviteHeaderBinding

/** Ticking or unticking a guest in the invite list. */
interface OnGuestCheckedListener {
    fun onChecked(user: GuestInfo, isChecked: Boolean, view: CompoundButton)
}

/** The invite list's header row: its title. */
class HeaderViewHolder(private val binding: LiveLayoutItemInviteHeaderBinding) : RecyclerView.ViewHolder(binding.root) {
    fun setTitle(title: String) {
        binding.titleTextView.text = title
    }
}

/** A guest row of the invite list: avatar, name and the box that picks the guest. */
class InviteViewerViewHolder(private val binding: UserItemBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(user: GuestInfo, isChecked: Boolean, listener: OnGuestCheckedListener) {
        binding.setItem(User(user.displayName.ifEmpty { user.username }, user.avatarUrl))
        binding.executePendingBindings()
        binding.userCheckBox.setOnCheckedChangeListener(null)
        binding.userCheckBox.isChecked = isChecked
        binding.userCheckBox.setOnCheckedChangeListener { view, checked -> listener.onChecked(user, checked, view) }
    }
}
