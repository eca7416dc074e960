package o

import android.view.View
import android.widget.FrameLayout

/**
 * Exposes a stream participant's container, views, uid and flags to the multi-guest UI.
 */
interface StreamHost {
    fun getContainer(): FrameLayout
    fun getName(): List<String>
    fun getStreamView(): View
    fun getUid(): Int
    fun isActive(): Boolean
    fun isEnabled(): Boolean
    fun refresh()

    /** The stream playing under the live profile pop-up, which it pauses or stops (none by default). */
    val streamViewer: StreamViewer? get() = null

    interface StreamViewer {
        fun pauseStream()
        fun stopPlayback()
    }
}
