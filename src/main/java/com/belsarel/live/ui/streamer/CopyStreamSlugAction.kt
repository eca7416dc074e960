/*
 * Copies the stream slug to the clipboard under the label "stream_slug", then shows a "copied"
 * toast; invoking the action runs copySlug.
 */
package com.belsarel.live.ui.streamer

import com.belsarel.live.R
import shared.showToast

internal class CopyStreamSlugAction(
    private val activity: StreamerHostActivity,
    private val slug: String
) : () -> Unit {
    override fun invoke() {
        copySlug()
    }
    fun copySlug() {
        activity.copyToClipboard("stream_slug", slug)
        activity.showToast(message = activity.getString(R.string.label_copied))
    }
}
