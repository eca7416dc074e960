/*
 * Stops any live stream and then closes the streamer host activity.
 */
package com.belsarel.live.ui.streamer

internal class StopAndFinishAction(
    private val activity: StreamerHostActivity
) : () -> Unit {
    override fun invoke() {
        stopAndFinish()
    }
    fun stopAndFinish() {
        // When no manager is set, this is skipped, but finish still runs.
        activity.liveStreamManager?.stopStream()
        activity.finish()
    }
}
