/*
 * Forwards each UserInfo it receives to the host activity's showUserMenu and does nothing else.
 */
package com.belsarel.live.ui.streamer

import com.belsarel.commons.model.UserInfo
import o.UserInfoCallback

class SelectUserInfoCallback internal constructor(
    private val activity: StreamerHostActivity
) : UserInfoCallback {
    override fun onUserInfo(userInfo: UserInfo) {
        activity.showUserMenu(userInfo)
    }
}
