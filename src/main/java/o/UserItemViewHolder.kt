/*
 * Binds a User and its selection state into a checkbox row and forwards toggles to an optional
 * listener.
 */
package o

import android.widget.CompoundButton
import androidx.recyclerview.widget.RecyclerView

class UserItemViewHolder(private val binding: UserItemBindingBase) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(user: User, isSelected: Boolean, listener: UserClickListener?) {
        binding.item = user
        binding.checked = isSelected
        // Detaching the old listener first stops the programmatic isChecked change below from
        // firing the previously bound user's callback when the holder is recycled.
        binding.userCheckBox.setOnCheckedChangeListener(null)
        binding.userCheckBox.isChecked = isSelected
        binding.userCheckBox.setOnCheckedChangeListener{ buttonView, isChecked ->
            onToggle(listener, user, buttonView, isChecked)
        }
    }


    companion object {
        private fun onToggle(
            listener: UserClickListener?,
            user: User,
            button: CompoundButton,
            isChecked: Boolean,
        ) {
            listener?.onUserToggled(user, isChecked, button)
        }
    }
}
