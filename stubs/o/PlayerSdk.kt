package o

import android.content.Context

/**
 * Stand-in for the live player SDK's start-up (the player SDK is not served): it keeps the application context it
 * is started with, and plays nothing.
 */
object PlayerSdk {
    var context: Context? = null
        private set

    fun initialize(context: Context) {
        this.context = context
    }
}
