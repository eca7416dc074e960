package com.belsarel.live.ui.streamer

import com.belsarel.commons.model.UserInfo
import shared.UserDialogs

/**
 * Same dialog flow as GuestInviteListener, exposed as a function type instead of a callback.
 */
internal class GuestSelectHandler(private val activity: MultiGuestHostActivity) : (UserInfo) -> Unit {

    override fun invoke(userInfo: UserInfo) {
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
