/*
 * Works as a (UserInfo) -> Unit click handler. Each click opens UserProfileDialog for the clicked
 * user, using actions built fresh for that user.
 */
package com.belsarel.live.ui.streamer

import com.belsarel.commons.model.UserInfo
import common.UserProfileDialog

internal class UserInfoClickAction(
    private val activity: StreamerHostActivity
) : (UserInfo) -> Unit {
    override fun invoke(info: UserInfo) {
        showUserInfo(info)
    }
    fun showUserInfo(info: UserInfo) {
        // A new StopAndFinishAction and ShowUserInfoAction are made on every call, so each dialog
        // is bound to its own user.
        UserProfileDialog.show(
            activity.supportFragmentManager,
            info,
            StopAndFinishAction(activity),
            ShowUserInfoAction(activity, info)
        )
    }
}
