/*
 * Logging helpers under the Multiguest tag that append the current thread name; debugEnabled is
 * false, so no call writes to the log.
 */
package o

import android.util.Log

object MultiguestLog {

    /**
     * Gate checked by all three methods.
     */
    private val debugEnabled = false

    @JvmStatic
    fun warn(msg:String) {
        if (debugEnabled) {
            Log.w("Multiguest", "$msg. Thread ${Thread.currentThread().name}")
        }
    }

    @JvmStatic
    fun debug(msg:String) {
        if (debugEnabled) {
            Log.d("Multiguest", "$msg. Thread ${Thread.currentThread().name}")
        }
    }

    @JvmStatic
    fun error(msg:String) {
        if (debugEnabled) {
            Log.e("Multiguest", "$msg. Thread ${Thread.currentThread().name}")
        }
    }
}
