/*
 * Sends the stream manager's status listener, when both exist, an event with the captured status
 * code and three empty strings.
 */
package com.belsarel.live.ui.streamer

import shared.StatusEvent

internal class StatusReportAction(private val activity: MultiGuestHostActivity, private val status: Int) : () -> Unit {

    override fun invoke() {
        MultiGuestHostActivity.streamManagerOf(activity)
            ?.getStatusListener()
            ?.onStatus(StatusEvent(status, "", "", ""))
    }
}
