package com.belsarel.live.ui.streamer

import com.belsarel.commons.model.UserInfo
import shared.GuestSelectedListener

class GuestSelectedHandler(private val activity: MultiGuestHostActivity) : GuestSelectedListener {

    override fun onGuestSelected(userInfo: UserInfo) {
        // Selection is delegated to the activity's static helper.
        MultiGuestHostActivity.selectGuest(activity, userInfo)
    }
}
