/*
 * Playback callbacks with empty default bodies, so implementers override only the events they
 * need.
 */
package core

interface PlayerListener {
    fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {}
    fun onSeek(position: Long, duration: Int, windowIndex: Long) {}
    fun onPositionChanged(progress: Long, position: Int, windowIndex: Long, duration: Int) {}
}
