package core

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup

/**
 * View helpers of the player: margins and a delayed run on the main thread.
 */
object UiUtils {
    interface Callback {
        fun onRun(newIndex: Int)
    }

    fun setMargins(view: View?, left: Int, top: Int, right: Int, bottom: Int) {
        val params = view?.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        params.setMargins(left, top, right, bottom)
        view.requestLayout()
    }

    fun runLater(delayMs: Long, callback: Callback) {
        Handler(Looper.getMainLooper()).postDelayed({ callback.onRun(0) }, delayMs)
    }
}
