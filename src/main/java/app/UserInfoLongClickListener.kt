package app

import com.belsarel.commons.model.UserInfo

/**
 * Hears a long press on a user's avatar.
 */
interface UserInfoLongClickListener {
    fun onUserLongClicked(userInfo: UserInfo)
}
