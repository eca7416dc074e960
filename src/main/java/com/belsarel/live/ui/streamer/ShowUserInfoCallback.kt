/*
 * Answers each UserInfo callback by opening UserProfileDialog for that user. It passes a
 * StopAndFinishAction and a ShowUserInfoAction bound to the same user as the dialog's callbacks.
 */
package com.belsarel.live.ui.streamer

import com.belsarel.commons.model.UserInfo
import o.UserInfoCallback
import common.UserProfileDialog

class ShowUserInfoCallback internal constructor(
    private val activity: StreamerHostActivity
) : UserInfoCallback {
    override fun onUserInfo(userInfo: UserInfo) {
        UserProfileDialog.show(
            activity.supportFragmentManager,
            userInfo,
            StopAndFinishAction(activity),
            ShowUserInfoAction(activity, userInfo)
        )
    }
}
