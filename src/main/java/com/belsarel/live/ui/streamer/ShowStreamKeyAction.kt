/*
 * Shows the stream key in the info panel, makes its copy button copy that key, then calls
 * ICustomTabsService on the live stream manager.
 */
package com.belsarel.live.ui.streamer

import android.widget.Button
import android.widget.TextView
import com.belsarel.live.R
import shared.setOnClickAction
import shared.showToast

internal class ShowStreamKeyAction(
    private val activity: StreamerHostActivity,
    private val streamKey: String
) : () -> Unit {
    override fun invoke() {
        showStreamKey()
    }
    fun showStreamKey() {
        // The toast appears before the copy, and the key is stored under the same "stream_slug"
        // label the slug copy uses.
        activity.findViewById<Button>(R.id.obsInfoCopyButton).setOnClickAction {
            activity.showToast(message = activity.getString(R.string.label_copied))
            activity.copyToClipboard("stream_slug", streamKey)
        }
        activity.findViewById<TextView>(R.id.obsInfoStreamKeyTextView).text = streamKey
        // The safe call skips this when no manager is set.
        activity.liveStreamManager?.ICustomTabsService()
    }
}
