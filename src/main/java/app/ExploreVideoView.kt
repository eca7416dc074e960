/*
 * Plays one URL as a looping ExoPlayer stream inside a PlayerView and reports playback events to
 * the listener supplied by the host. The constructor must run its steps in order: build the player
 * and register its listeners, report a paused state, apply audio attributes, find or inflate the
 * view, then prepare the cached media source. After that, callers drive the player through
 * updatePlayback and updateAudioFocus, and end it with release. Once release has run, the player
 * is null, so the remaining calls do nothing.
 */
package app

import o.MediaCacheHolder
import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.source.LoopingMediaSource
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultAllocator
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.google.android.exoplayer2.video.VideoListener
import com.belsarel.explore.R

/**
 * The host is read only during init. A null container skips attaching a view, and a null sourceUrl
 * skips preparing the player.
 */
class ExploreVideoView(
    private val context: Context,
    private val repeatMode: Int,
    private val resizeMode: Int,
    private val useController: Boolean,
    handleAudioFocus: Boolean,
    private val host: PlayerHost
) {

    interface PlayerHost {
        val container: FrameLayout?
        val listener: PlayerListener?
        val sourceUrl: String?
    }

    interface PlayerListener {
        fun onAttached(player: ExploreVideoView)
        fun onStateChanged(state: PlaybackState)
        fun onAudioFocusChanged(isActive: Boolean)
        fun onPausedChanged(isPaused: Boolean)
    }

    /**
     * Fires on every period transition, which means on each loop of the looping source, not only
     * once.
     */
    interface PlaybackCallback {
        fun onEnded()
    }

    enum class PlaybackState {
        STARTED,
        PAUSE,
        ENDED
    }

    /**
     * Set only when setupPlayerSource finds a URL on the host; the release log uses it.
     */
    var sourceUrl: String? = null
        private set

    var playWhenReady: Boolean = false
        private set

    private var handleAudioFocus: Boolean = handleAudioFocus

    private var playbackCallback: PlaybackCallback? = null

    private var player: SimpleExoPlayer? = null
    private var playerView: PlayerView? = null
    /**
     * The seek target used when the player is prepared, and replaced whenever updatePlayback is
     * given a position.
     */
    private var startPositionMs: Long = 0

    // Usage 1 is media, content type 3 is movie
    private val audioAttributes: AudioAttributes by lazy {
        AudioAttributes.Builder().setUsage(1).setContentType(3).build()
    }

    /**
     * Kept as a field so releasePlayer can remove this exact instance.
     */
    private val videoListener = object : VideoListener {
        override fun onRenderedFirstFrame() {
            super.onRenderedFirstFrame()
            host.listener?.onStateChanged(PlaybackState.STARTED)
        }
    }

    init {
        player = createPlayer().apply {
            // This sets the first volume. When a container exists, updateVolume in
            // attachPlayerView then resets it from handleAudioFocus alone.
            volume = if (useController && handleAudioFocus) 1f else 0f
            this.repeatMode = this@ExploreVideoView.repeatMode
            addVideoListener(videoListener)
            addListener(object : Player.EventListener {
                override fun onPositionDiscontinuity(reason: Int) {
                    // LoopingMediaSource moves to the next period each time the content wraps, so
                    // ENDED and onEnded are sent once per loop.
                    if (reason == Player.DISCONTINUITY_REASON_PERIOD_TRANSITION) {
                        host.listener?.onStateChanged(PlaybackState.ENDED)
                        playbackCallback?.onEnded()
                    }
                }

                override fun onIsPlayingChanged(isPlaying: Boolean) {
                    super.onIsPlayingChanged(isPlaying)
                    host.listener?.onPausedChanged(!isPlaying)
                }
            })
        }
        // Sent before anything plays, so the listener starts from a paused state.
        host.listener?.onPausedChanged(true)
        applyAudioAttributes()
        attachPlayerView()
        setupPlayerSource()
    }

    private fun attachPlayerView() {
        // With no container there is no view, no onAttached call and no updateVolume call.
        val container = host.container ?: return

        // A recycled container that already holds a PlayerView at index 0 is reused instead of
        // getting a second view. Only the first child is checked.
        if (container.childCount > 0) {
            val child = container.getChildAt(0)
            if (child is PlayerView) {
                playerView = child
            }
        }

        if (playerView == null) {
            val inflated = LayoutInflater.from(context).inflate(R.layout.explore_item_player_view, null, false)
            container.addView(inflated)
            playerView = inflated.findViewById(R.id.playerView)
        }

        playerView?.apply {
            resizeMode = this@ExploreVideoView.resizeMode
            useController = this@ExploreVideoView.useController
            useArtwork = true
            // The controls hide after 2000 ms without interaction.
            controllerShowTimeoutMs = 2000
            player = this@ExploreVideoView.player
            // onAttached runs before updateVolume, so the listener hears about the attach before
            // the audio-focus state.
            host.listener?.onAttached(this@ExploreVideoView)
        }

        updateVolume()
    }

    private fun updateVolume() {
        // True gives full volume and false mutes. The attributes are then applied again, so
        // ExoPlayer requests audio focus only when the flag is true.
        if (handleAudioFocus) {
            player?.volume = 1f
        } else {
            player?.volume = 0f
        }
        applyAudioAttributes()
        host.listener?.onAudioFocusChanged(handleAudioFocus)
    }

    fun updateAudioFocus(handleAudioFocus: Boolean) {
        this.handleAudioFocus = handleAudioFocus
        updateVolume()
    }

    private fun createPlayer(): SimpleExoPlayer {
        val alloc = DefaultAllocator(true, C.DEFAULT_BUFFER_SEGMENT_SIZE)
        // In order, these are: keep at least 30 s buffered, at most 60 s, 2.5 s to start playback
        // and 5 s to resume after a rebuffer. A target of -1 leaves the byte target to the default
        // calculation, and time thresholds take priority over byte size.
        val loadControl = DefaultLoadControl.Builder()
            .setAllocator(alloc)
            .setBufferDurationsMs(
                30_000,
                60_000,
                2_500,
                5_000)
            .setTargetBufferBytes(-1)
            .setPrioritizeTimeOverSizeThresholds(true)
            .createDefaultLoadControl()

        return ExoPlayerFactory.newSimpleInstance(
            context,
            DefaultRenderersFactory(context),
            DefaultTrackSelector(),
            loadControl
        )
    }

    /**
     * Its only caller is init, where startPositionMs is 0 and playWhenReady is false. The source
     * is therefore prepared at the start and stays paused until updatePlayback runs.
     */
    private fun setupPlayerSource() {
        val url = host.sourceUrl ?: return
        sourceUrl = url
        AppLogger.log(TAG, "setupPlayerSource: $url")
        player?.prepare(createLoopingSource(context, url))
        player?.seekTo(startPositionMs)
        player?.playWhenReady = playWhenReady
    }

    /**
     * A null position keeps both the current playback point and the stored seek target. For
     * example, updatePlayback(true, 5000) seeks to 5000 ms and plays. updatePlayback(false)
     * reports paused at once, without waiting for onIsPlayingChanged.
     */
    fun updatePlayback(playWhenReady: Boolean, startPositionMs: Long? = null) {
        this.playWhenReady = playWhenReady
        startPositionMs?.let {
            this.startPositionMs = it
            player?.seekTo(it)
        }
        player?.playWhenReady = playWhenReady
        if (!playWhenReady) {
            host.listener?.onPausedChanged(true)
        }
    }

    fun setCallback(callback: PlaybackCallback) {
        playbackCallback = callback
    }

    fun release() {
        releasePlayer()
    }

    private fun releasePlayer() {
        AppLogger.log(TAG, "Remove: $sourceUrl")
        player?.removeVideoListener(videoListener)
        player?.release()
        player = null
        // Detaching the view lets the container's PlayerView be reused by another instance.
        playerView?.player = null
    }

    fun getCurrentPosition(): Long {
        // Returns 0 after release or if no player exists.
        return player?.currentPosition ?: 0L
    }

    private fun applyAudioAttributes() {
        player?.setAudioAttributes(audioAttributes, handleAudioFocus)
    }

    private fun createLoopingSource(context: Context, sourceUrl: String): LoopingMediaSource {
        val userAgent = Util.getUserAgent(context, "application")
        val httpDataSourceFactory = DefaultDataSourceFactory(context, userAgent)
        // Flag 2: ignore the cache on error
        val factory = CacheDataSourceFactory(MediaCacheHolder.getInstance().getCache() as Cache, httpDataSourceFactory, 2)
        // The source repeats Int.MAX_VALUE - 1 times. Each repeat is a new period, which drives
        // the per-loop ENDED events.
        return LoopingMediaSource(createMediaSource(sourceUrl, factory), Int.MAX_VALUE - 1)
    }

    private fun createMediaSource(sourceUrl: String, factory: CacheDataSourceFactory): MediaSource {
        val sourceUri = Uri.parse(sourceUrl)
        val extension = sourceUri?.lastPathSegment
        // The source type is chosen by a substring match on the last path segment. For example,
        // ".../clip.mp4" becomes progressive, ".../index.m3u8" becomes HLS, and anything else,
        // including a URL with no path segment, becomes DASH.
        return when {
            extension != null && (extension.contains("mp3") || extension.contains("mp4")) ->
                ProgressiveMediaSource.Factory(factory).createMediaSource(sourceUri)

            extension != null && extension.contains("m3u8") ->
                HlsMediaSource.Factory(factory).createMediaSource(sourceUri)

            else -> {
                val dataSourceFactory: DataSource.Factory =
                    DefaultHttpDataSourceFactory("ua")
                // In this factory the chunks load through the plain HTTP data source, while the
                // cache-backed factory serves as the manifest data source.
                DashMediaSource.Factory(
                    DefaultDashChunkSource.Factory(dataSourceFactory),
                    factory
                ).createMediaSource(sourceUri!!)
            }
        }
    }

    companion object {
        private const val TAG = "ExploreVideoView"
    }
}
