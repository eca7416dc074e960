/*
 * When invoked, asks the view model to show the user menu for the stored UserInfo, passing the
 * activity and its fragment manager.
 */
package com.belsarel.live.ui.streamer

import com.belsarel.commons.model.UserInfo

internal class ShowUserInfoAction(
    private val activity: StreamerHostActivity,
    private val info: UserInfo
) : () -> Unit {
    override fun invoke() {
        showUserInfo()
    }
    fun showUserInfo() {
        activity.viewModel.showUserMenu(
            activity,
            activity.supportFragmentManager,
            info
        )
    }
}
