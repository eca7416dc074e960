/*
 * Drops any click that arrives within 600 ms of the last accepted click and passes the rest to
 * onSafeClick, which subclasses implement; each listener instance keeps its own timer.
 */
package o

import android.os.SystemClock
import android.view.View

abstract class DebouncedClickListener : View.OnClickListener {
    private var lastClickTime: Long = 0

    override fun onClick(v: View) {
        // For clicks at 1000, 1300 and 1700 ms, the second is dropped (300 < 600) and does not
        // reset the timer, so the third passes (700).
        if (SystemClock.elapsedRealtime() - lastClickTime < minClickInterval) {
            return
        }
        lastClickTime = SystemClock.elapsedRealtime()
        onSafeClick(v)
    }

    companion object {
        private const val minClickInterval: Long = 600
    }

    abstract fun onSafeClick(v: View)
}
