package app

import com.belsarel.commons.model.UserInfo

/**
 * Hears a tap on a user's row or avatar.
 */
interface UserInfoCallback {
    fun onUserClicked(userInfo: UserInfo)
}
