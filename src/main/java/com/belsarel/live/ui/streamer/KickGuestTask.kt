/*
 * Blocks the captured user through the view model, using the user's id encoded and then parsed as
 * a Long.
 */
package com.belsarel.live.ui.streamer

import com.belsarel.commons.model.UserInfo
import o.LiveStreamManager

internal class KickGuestTask(private val activity: MultiGuestHostActivity, private val info: UserInfo) : () -> Unit {

    override fun invoke() {
        activity.viewModel.blockUser(LiveStreamManager.idCodec.encode(info.id).toLong())
    }
}
