package o

import android.os.SystemClock
import android.view.View

/**
 * Runs [action] on a click, ignoring a click that follows the last one within 500 ms (as the
 * spans' click handlers do), so a double tap acts once.
 */
fun View.isSingleClick(action: () -> Unit) {
    var lastClickTime = 0L
    setOnClickListener {
        if (SystemClock.elapsedRealtime() - lastClickTime > 500L) {
            lastClickTime = SystemClock.elapsedRealtime()
            action()
        }
    }
}
