/*
 * Wraps one player so callers can query and control it without null checks, and so that calls made
 * after release do nothing. release drops the reference. After that, hasPlayer is false, the
 * getters return 0 and seekTo returns false.
 */
package o

import com.google.android.exoplayer2.SimpleExoPlayer

class SimplePlayerController(player: SimpleExoPlayer) {
  private var exoPlayer: SimpleExoPlayer? = null

  val player: SimpleExoPlayer?
    get() = exoPlayer

  init {
    exoPlayer = player
  }

  fun hasPlayer(): Boolean {
    return exoPlayer != null
  }

  fun setVolume(r: Float) {
    if (hasPlayer())
      exoPlayer!!.volume = r
  }

  /**
   * Any position at or below zero is reported as 0, and duration applies the same rule.
   */
  fun currentPosition(): Long {
    return if (hasPlayer() && exoPlayer!!.currentPosition > 0)
      exoPlayer!!.currentPosition
    else
      0
  }

  fun duration(): Long {
    return if (hasPlayer() && exoPlayer!!.duration > 0)
      exoPlayer!!.duration
    else
      0
  }

  /**
   * Unlike the two methods above, this passes the player's value through without clamping it.
   */
  fun contentPosition(): Long {
    return if (!hasPlayer()) 0 else exoPlayer!!.contentPosition
  }

  fun setPlayWhenReady(flag: Boolean) {
    if (hasPlayer()) {
      exoPlayer!!.playWhenReady = flag
    }
  }

  fun release() {
    if (hasPlayer()) {
      exoPlayer!!.release()
      exoPlayer = null
    }
  }

  fun seekTo(l: Long): Boolean {
    if (hasPlayer()) {
      exoPlayer!!.seekTo(l)
      return true
    }
    return false
  }

  fun seekToDefaultPosition() {
    if (hasPlayer()) {
      exoPlayer!!.seekToDefaultPosition()
    }
  }

  companion object {
    private val STATE_IDLE = "idle"
    private val STATE_BUFFERING = "buffering"
    private val STATE_READY = "ready"
    private val STATE_ENDED = "ended"
    private val STATE_UNKNOWN = "unknown"
    private val STATE_FORMAT = "playWhenReady:%s playbackState:%s window:%s"
  }
}
