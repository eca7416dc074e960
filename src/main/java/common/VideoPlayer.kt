package common

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.MediaController
import android.widget.VideoView

/**
 * One row's video in a list that plays videos in place: a VideoView put into the row's frame,
 * playing the row's video ([Callback.getStorageName]) muted or not as the list is. Controls show
 * when controlsMode is not 0; resizeMode 3 fills the frame (the player centres the video otherwise).
 */
class VideoPlayer(
    context: Context,
    private val controlsMode: Int,
    private val resizeMode: Int,
    private val autoPlay: Boolean,
    var muted: Boolean,
    private val callback: Callback,
    private val host: Host,
    active: Boolean,
    private val onAttached: () -> Unit
) {
    /** The list the players are in: it mutes or unmutes all of them. */
    interface Host {
        fun setMuted(muted: Boolean)
    }

    /** The row a player plays in. */
    interface Callback {
        fun getContainer(): FrameLayout

        fun getStorageName(): String
    }

    private val videoView = VideoView(context)
    private var mediaPlayer: MediaPlayer? = null

    init {
        val params = if (resizeMode == 3) FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        else FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER)
        if (controlsMode != 0) videoView.setMediaController(MediaController(context))
        videoView.setOnPreparedListener {
            mediaPlayer = it
            it.isLooping = true
            applyVolume()
        }
        videoView.setVideoURI(Uri.parse(callback.getStorageName()))
        callback.getContainer().addView(videoView, params)
        onAttached()
        if (autoPlay && active) play()
    }

    fun applyVolume() {
        val volume = if (muted) 0f else 1f
        mediaPlayer?.setVolume(volume, volume)
    }

    fun play() {
        if (!videoView.isPlaying) videoView.start()
    }

    fun stop() {
        if (videoView.isPlaying) videoView.pause()
    }

    fun release() {
        videoView.stopPlayback()
        callback.getContainer().removeView(videoView)
        mediaPlayer = null
    }
}
