package o

import com.belsarel.core_lib.model.User

/** A ranked user's row was tapped. */
interface OnUserClickListener {
    fun onUserClick(user: User)
}
