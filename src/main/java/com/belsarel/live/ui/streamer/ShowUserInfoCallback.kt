package com.belsarel.live.ui.streamer

import com.belsarel.commons.model.UserInfo
import o.UserInfoCallback
import shared.UserProfileDialog

/**
 * Builds the same dialog actions as UserInfoClickAction, reached through the UserInfoCallback
 * interface instead.
 */
class ShowUserInfoCallback internal constructor(
    private val activity: StreamerHostActivity
) : UserInfoCallback {
    override fun onUserInfo(userInfo: UserInfo) {
        UserProfileDialog.show(
            supportFragmentManager = activity.supportFragmentManager,
            userInfo = userInfo,
            block = StopAndFinishAction(activity),
            liveClick = ShowUserInfoAction(activity, userInfo)
        )
    }
}
