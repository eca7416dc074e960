package com.belsarel.live.ui.streamer

import com.belsarel.commons.model.UserInfo
import shared.UserInfoSelectListener

/**
 * Passes the selected user straight to the activity, adding no logic of its own.
 */
class SelectUserInfoCallback internal constructor(
    private val activity: StreamerHostActivity
) : UserInfoSelectListener {
    override fun onUserSelected(userInfo: UserInfo) {
        activity.handleUserSelected(userInfo)
    }
}
