/*
 * Answers a user-info callback with a profile dialog for that user: its first action stops the
 * host's live stream and finishes the activity, and its second opens the view model's user menu.
 */
package com.belsarel.live.ui.streamer

import com.belsarel.commons.model.UserInfo
import common.UserProfileDialog
import o.UserInfoCallback

class GuestInviteListener(private val activity: MultiGuestHostActivity) : UserInfoCallback {

    override fun onUserInfo(userInfo: UserInfo) {
        UserProfileDialog.show(
            activity.supportFragmentManager,
            userInfo,
            {
                activity.liveStreamManager
                    ?.stopStream()
                activity.finish()
            },
            {
                activity.viewModel.showUserMenu(activity, activity.supportFragmentManager, userInfo)
            })
    }
}
