/*
 * Stops the host's live stream if a manager exists, then finishes the activity.
 */
package com.belsarel.live.ui.streamer

internal class UpdateVisualsStopAction(private val activity: MultiGuestHostActivity) : () -> Unit {

    override fun invoke() {
        activity.liveStreamManager?.stopStream()
        activity.finish()
    }
}
