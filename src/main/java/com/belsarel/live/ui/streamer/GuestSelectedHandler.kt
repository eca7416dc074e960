package com.belsarel.live.ui.streamer

import com.belsarel.commons.model.UserInfo
import o.UserInfoCallback

class GuestSelectedHandler(private val activity: MultiGuestHostActivity) : UserInfoCallback {

    override fun onUserInfo(userInfo: UserInfo) {
        // Selection is delegated to the activity's user options.
        activity.showUserOptions(userInfo)
    }
}
