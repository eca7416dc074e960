package common

import android.view.View
import androidx.annotation.LayoutRes

/**
 * The streaming screens' own layouts that an app may put in place of the SDK's (the end screens', the chat input's,
 * the replay's playback controls):
 * none is registered anywhere in the app, so the screens use their default layouts.
 */
class LayoutRepository private constructor() {

    /** An app's layout for one screen. */
    class CustomLayout(@LayoutRes private val layoutId: Int) {
        fun layoutId(): Int = layoutId
    }

    fun hostEndScreenLayout(): CustomLayout? = null

    fun viewerEndScreenLayout(): CustomLayout? = null

    fun chatInputLayout(): CustomLayout? = null

    fun playbackControlsLayout(): CustomLayout? = null

    companion object {
        private val instance = LayoutRepository()

        fun instance(): LayoutRepository = instance
    }
}

/** Takes no more taps for [millis] after one (a second tap on the end screen's Yes is ignored). */
fun View.debounce(millis: Long) {
    isEnabled = false
    postDelayed({ isEnabled = true }, millis)
}
