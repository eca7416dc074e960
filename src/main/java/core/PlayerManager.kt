package core

import android.net.Uri
import android.view.View
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.video.VideoListener

/**
 * Plays one stream on an ExoPlayer: prepares it, reports its state, size and tracks, and pauses,
 * resumes, seeks, stops and releases it.
 */
class PlayerManager {

    interface TracksListener {
        fun onTracksReady()
    }

    var player: SimpleExoPlayer? = null
        private set
    var trackSelector: DefaultTrackSelector? = null
        private set
    var videoWidth = 0
        private set
    var videoHeight = 0
        private set

    private var mediaSource: MediaSource? = null
    private var progressCallback: ProgressCallback? = null
    private var tracksListener: TracksListener? = null
    private var playerListener: PlayerListener? = null

    fun setDataSource(view: View, linkPlay: String, uri: String) {
        val selector = trackSelector ?: DefaultTrackSelector().also { trackSelector = it }
        val exoPlayer = player ?: ExoPlayerFactory.newSimpleInstance(view.context, selector).also {
            player = it
            it.addListener(object : Player.EventListener {
                override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                    progressCallback?.onPlayerStateChanged(playWhenReady, playbackState)
                    playerListener?.onPlayerStateChanged(playWhenReady, playbackState)
                    if (playbackState == Player.STATE_READY) tracksListener?.onTracksReady()
                }
            })
            it.addVideoListener(object : VideoListener {
                override fun onVideoSizeChanged(width: Int, height: Int, unappliedRotationDegrees: Int, pixelWidthHeightRatio: Float) {
                    videoWidth = width
                    videoHeight = height
                }
            })
        }
        mediaSource = ProgressiveMediaSource.Factory(DefaultDataSourceFactory(view.context, "BelivePlayer"))
            .createMediaSource(Uri.parse(uri))
        exoPlayer.playWhenReady = false
    }

    fun setProgressCallback(progressCallback: ProgressCallback) {
        this.progressCallback = progressCallback
    }

    fun setTracksListener(tracksListener: TracksListener) {
        this.tracksListener = tracksListener
    }

    fun setPlayerListener(playerListener: PlayerListener) {
        this.playerListener = playerListener
    }

    fun start() {
        prepare()
        player?.playWhenReady = true
    }

    fun prepare() {
        val source = mediaSource ?: return
        player?.prepare(source)
    }

    fun pause() {
        player?.playWhenReady = false
    }

    fun resume() {
        player?.playWhenReady = true
    }

    fun seekTo(position: Long) {
        val exoPlayer = player ?: return
        exoPlayer.seekTo(position)
        progressCallback?.onPositionChanged(position, exoPlayer.currentWindowIndex, exoPlayer.duration)
    }

    fun stop() {
        player?.stop()
    }

    fun reset() {
        player?.stop()
        mediaSource = null
    }

    fun release() {
        player?.release()
        player = null
    }

    fun setVolume(volume: Float) {
        player?.volume = volume
    }
}
