/*
 * Connects the shared UltraRateHandler views to the streamer activity. The current UltraRate is
 * saved to and loaded from the activity's view model, so the handler's state lives there. Clicking
 * a rate opens UserProfileDialog for the user built from the rate's id.
 */
package com.belsarel.live.ui.streamer

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.belsarel.commons.model.UserInfo
import com.belsarel.ultrarate.model.UltraRate
import shared.UltraRateHandler
import shared.UserProfileDialog

class UltraRateController internal constructor(
    private val activity: StreamerHostActivity,
    ultraRateContainerFrameLayout: FrameLayout,
    ultraRateAnimationView: LottieAnimationView,
    ultraRateLinearLayout: FrameLayout,
    ultraRateView: View,
    ultraRateTextView: TextView
) : UltraRateHandler(
    ultraRateContainerFrameLayout,
    ultraRateAnimationView,
    ultraRateLinearLayout,
    ultraRateView,
    ultraRateTextView
) {
    override fun saveUltraRate(ultraRate: UltraRate) {
        activity.viewModel.setUltraRate(ultraRate)
    }
    override fun loadUltraRate(): UltraRate {
        return activity.viewModel.currentUltraRate()
    }
    override fun onUltraRateClick(ultraRate: UltraRate) {
        // UserInfo is built from ultraRate.id alone. block stops the stream and finishes the
        // activity. liveClick calls viewModel.showUserInfo, whereas ShowUserInfoAction calls
        // showUserMenu.
        UserProfileDialog.show(
            supportFragmentManager = activity.supportFragmentManager,
            userInfo = UserInfo(ultraRate.id),
            block = StopAndFinishAction(activity),
            liveClick = {
                activity.viewModel.showUserInfo(
                    activity,
                    activity.supportFragmentManager,
                    UserInfo(ultraRate.id)
                )
            }
        )
    }

}
