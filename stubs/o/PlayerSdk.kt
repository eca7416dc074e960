package o

import android.content.Context

/**
 * Stand-in for the live player SDK's start-up (the player SDK is not served): it plays nothing.
 */
object PlayerSdk {
    fun initialize(context: Context) = Unit
}
