package com.belsarel.live.ui.streamer

import com.belsarel.commons.model.UserInfo
import shared.UserDialogs
import o.UserInfoCallback

class GuestInviteListener(private val activity: MultiGuestHostActivity) : UserInfoCallback {

    /**
     * Declining stops the stream and closes the host screen; accepting opens the invite dialog.
     */
    override fun onUserInfo(userInfo: UserInfo) {
        UserDialogs.show(
            activity.supportFragmentManager,
            userInfo,
            onDecline = {
                MultiGuestHostActivity.streamManagerOf(activity)
                    ?.stop()
                activity.finish()
            },
            onAccept = {
                activity.getInviteHelper().showInviteDialog(activity, activity.supportFragmentManager, userInfo)
            })
    }
}
