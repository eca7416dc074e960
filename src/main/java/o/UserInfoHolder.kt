package o

import com.belsarel.commons.model.UserInfo

/**
 * Holds the logged-in user's details where the session readers find them (PreferencesStore).
 */
class UserInfoHolder {
    companion object {
        fun setUserInfo(userInfo: UserInfo) = PreferencesStore.saveUserInfo(userInfo)
    }
}
