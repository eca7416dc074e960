package app

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View

/**
 * One row's video in an ExploreVideoSupportRecyclerView: prepared, it plays the row's video ([Holder.sourceUrl]) in the row's
 * container through an [ExploreVideoView] from the given position; stopped or released, it lets that player go and keeps the
 * position it stopped at.
 */
class VideoPlayerView(
    private val context: Context,
    private val repeatMode: Int,
    private val resizeMode: Int,
    private val showControls: Boolean,
    private var hasSound: Boolean,
    private val holder: Holder
) {

    /** A row that has a video: where it shows, and its player view (null for a row without one). */
    interface Holder : ExploreVideoView.PlayerHost {
        val videoContainer: View?
        val playerView: View?
    }

    interface OnPreparedListener {
        fun onPrepared()
    }

    private var player: ExploreVideoView? = null
    private var onPreparedListener: OnPreparedListener? = null
    private var stoppedAt = 0L
    private var notifying = false

    val isPrepared: Boolean
        get() = player != null

    val url: String?
        get() = holder.sourceUrl

    val position: Long
        get() = player?.getCurrentPosition() ?: stoppedAt

    fun prepare(startWhenReady: Boolean, windowPosition: Long) {
        player?.release()
        player = ExploreVideoView(context, repeatMode, resizeMode, showControls, hasSound, holder).also {
            it.updatePlayback(startWhenReady, windowPosition)
        }
        notifyPrepared()
    }

    /** A listener set on a prepared player hears at once (on the main thread's next turn). */
    fun setOnPreparedListener(listener: OnPreparedListener) {
        onPreparedListener = listener
        if (isPrepared) notifyPrepared()
    }

    private fun notifyPrepared() {
        val prepared = player ?: return
        if (notifying) return
        notifying = true
        Handler(Looper.getMainLooper()).post {
            notifying = false
            if (player != null) onPreparedListener?.onPrepared()
        }
    }

    fun stop(reset: Boolean) {
        stoppedAt = if (reset) 0L else position
        player?.release()
        player = null
    }

    fun release() {
        stop(false)
        onPreparedListener = null
    }

    fun setSoundEnabled(enabled: Boolean) {
        hasSound = enabled
        player?.updateAudioFocus(enabled)
    }
}
