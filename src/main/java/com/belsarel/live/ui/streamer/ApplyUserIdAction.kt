package com.belsarel.live.ui.streamer

import com.belsarel.commons.model.UserInfo
import o.LiveStreamManager

/**
 * Wraps the id update as a no-argument callback, so it can be passed where a plain function is
 * expected.
 */
internal class ApplyUserIdAction(
    private val activity: StreamerHostActivity,
    private val info: UserInfo
) : () -> Unit {
    override fun invoke() {
        applyUserId()
    }
    /**
     * toLong() throws if the decoded id is not a valid number, so a malformed id fails here.
     */
    fun applyUserId() {
        // The user id is decoded to its numeric form before it is handed to the view model
        activity.viewModel.blockUser(
            LiveStreamManager.decodeId(info.id).toLong()
        )
    }
}
