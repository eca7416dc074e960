package common

import android.util.Log

/**
 * The streaming views' warnings (BaseCustomView's unknown measure modes), written to the log.
 */
object Diagnostics {
    fun warn(message: String) {
        Log.w("Diagnostics", message)
    }
}
