package common

import android.view.View
import android.widget.FrameLayout

/**
 * A list row that can play a video (set as its view's tag): its view and adapter position, the frame
 * the player goes into, the video's names (the first is the one played) and whether it plays now.
 */
interface VideoItem {
    val view: View
    val position: Int
    val container: FrameLayout
    val isPlayable: Boolean
    val isActive: Boolean

    fun getNames(): List<String>

    /** The player is in the row's frame. */
    fun onAttached()
}
