/*
 * Runs with no arguments and opens the view model's user menu for the captured user on the host
 * activity.
 */
package com.belsarel.live.ui.streamer

import com.belsarel.commons.model.UserInfo

internal class UpdateVisualsInviteAction(private val activity: MultiGuestHostActivity, private val info: UserInfo) : () -> Unit {

    override fun invoke() {
        activity.viewModel.showUserMenu(activity, activity.supportFragmentManager, info)
    }
}
