/*
 * Connects an UltraRate view helper to the host activity. The constructor casts the given views to
 * the concrete types the helper needs, so a view of any other type fails at construction. Sending
 * a rate adds it to the view model, and the selected rate is polled from there. Opening a sender
 * profile shows a dialog for the rate's id that can stop the stream or open the user menu.
 */
package com.belsarel.live.ui.streamer

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.belsarel.commons.model.UserInfo
import com.belsarel.ultrarate.model.UltraRate
import o.UltraRateViewHelper
import common.UserProfileDialog

open class UltraRateController(
    private val activity: MultiGuestHostActivity,
    topLayout: View,
    recordingView: View,
    selfView: View,
    greenDot: View,
    statusText: View
) : UltraRateViewHelper(
    topLayout as FrameLayout,
    recordingView as LottieAnimationView,
    selfView as FrameLayout,
    greenDot,
    statusText as TextView
) {
    override fun sendUltraRate(ultraRate: UltraRate) {
        activity.viewModel.addUltraRate(ultraRate)
    }

    override fun getSelectedUltraRate(): UltraRate {
        // The !! throws a NullPointerException whenever pollUltraRate returns null.
        return activity.viewModel.pollUltraRate()!!
    }

    override fun openSenderProfile(ultraRate: UltraRate) {
        UserProfileDialog.show(
            activity.supportFragmentManager,
            UserInfo(ultraRate.id),
            {
                activity.liveStreamManager
                    ?.stopStream()
                activity.finish()
            },
            {
                activity.viewModel.showUserMenu(activity, activity.supportFragmentManager, UserInfo(ultraRate.id))
            })
    }
}
