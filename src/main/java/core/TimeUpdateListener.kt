package core

/**
 * The elapsed playing time, in milliseconds and as shown.
 */
interface TimeUpdateListener {
    fun onTimeUpdate(durationMs: Long, formatted: String)
}
