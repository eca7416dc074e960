package o

import android.widget.CompoundButton

/** Told when a user row's check box is ticked or cleared (o.UserItemViewHolder). */
interface UserClickListener {
    fun onUserToggled(user: User, isChecked: Boolean, button: CompoundButton)
}
