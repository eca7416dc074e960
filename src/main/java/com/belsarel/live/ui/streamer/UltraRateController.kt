package com.belsarel.live.ui.streamer

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.belsarel.commons.model.UserInfo
import com.belsarel.ultrarate.model.UltraRate
import shared.UltraRateViewHolder
import shared.UserDialogs

/**
 * The views are cast to the types the holder expects; a view of another type throws
 * ClassCastException.
 */
class UltraRateController(
    private val activity: MultiGuestHostActivity,
    topLayout: View,
    recordingView: View,
    selfView: View,
    greenDot: View,
    statusText: View
) : UltraRateViewHolder(
    topLayout as FrameLayout,
    recordingView as LottieAnimationView,
    selfView as FrameLayout,
    greenDot,
    statusText as TextView
) {
    override fun onInvite(ultraRate: UltraRate) {
        activity.getInviteHelper().inviteUltraRate(ultraRate)
    }

    override fun currentRate(): UltraRate {
        return activity.getInviteHelper().getCurrentUltraRate()
    }

    /**
     * Only the rate id is known here, so a UserInfo is built from it for the dialog.
     */
    override fun onRateClicked(ultraRate: UltraRate) {
        UserDialogs.show(
            activity.supportFragmentManager,
            UserInfo(ultraRate.id),
            onDecline = {
                MultiGuestHostActivity.streamManagerOf(activity)
                    ?.stop()
                activity.finish()
            },
            onAccept = {
                activity.getInviteHelper().showInviteDialog(activity, activity.supportFragmentManager, UserInfo(ultraRate.id))
            })
    }
}
