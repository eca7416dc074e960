package core

/**
 * The player's position and state as it plays.
 */
interface ProgressCallback {
    fun onProgress(position: Long, windowIndex: Int, duration: Long, percentage: Int)
    fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int)
    fun onPositionChanged(position: Long, windowIndex: Int, duration: Long)
}
