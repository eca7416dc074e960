package o

/** Told by AnimatedProgressBar when its bar with the given request id has run to the end. */
interface TimeWatcherCallback {
    fun onTimeFinished(requestId: Int)
}
