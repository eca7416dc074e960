/*
 * Works as a function that takes a UserInfo and shows that user's profile dialog: one action stops
 * the stream and finishes the host, and the other opens the user menu.
 */
package com.belsarel.live.ui.streamer

import com.belsarel.commons.model.UserInfo
import common.UserProfileDialog

internal class GuestSelectHandler(private val activity: MultiGuestHostActivity) : (UserInfo) -> Unit {

    override fun invoke(userInfo: UserInfo) {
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
