package core

import o.ErrorInfo

/**
 * What the player tells its host about playing, errors, pausing and stopping.
 */
interface PlaybackCallback {
    fun onPlayingChanged(playing: Boolean)
    fun onError(error: ErrorInfo)
    fun onPause()
    fun onStop()
    fun updateVisuals()
}
