package o

import android.util.Log

/**
 * Marks a step the streaming views have taken (CentralizedTabLayout's tab margins), in the log.
 */
object Tracer {
    fun trace(step: String) {
        Log.v("Tracer", step)
    }
}
