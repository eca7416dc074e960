/*
 * Wraps one ExoPlayer instance for a BelivePlayer host and reports its progress and events back to
 * that host. setup stores the host and context, builds the HTTP data source factories and starts a
 * one-second progress loop on a Handler, but it does not create a player. reset or reinitPlayer
 * then builds the player with its track selector, load control and optional DRM session manager,
 * and prepares it with a media source chosen from server and app settings. Inner listener classes
 * receive player, video, audio, metadata and text events, update view attachment, visuals, cached
 * video size and error state, and forward each event to the host. Calls such as seekTo, getPlayer
 * and getBufferedPosition use the controller with !!, so they need a built player.
 */
package core

import android.content.Context
import android.media.AudioManager
import android.os.Handler
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.LoadControl
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.audio.AudioListener
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager
import com.google.android.exoplayer2.drm.FrameworkMediaCrypto
import com.google.android.exoplayer2.drm.FrameworkMediaDrm
import com.google.android.exoplayer2.drm.HttpMediaDrmCallback
import com.google.android.exoplayer2.drm.UnsupportedDrmException
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.metadata.MetadataOutput
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.text.Cue
import com.google.android.exoplayer2.text.TextOutput
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.upstream.TransferListener
import com.google.android.exoplayer2.util.Util
import com.google.android.exoplayer2.video.VideoListener
import java.util.UUID
import sg.galreno.beliveplayer.view.BelivePlayer
import sg.galreno.beliveplayer.view.BelivePlayerView

/**
 * Holds one player at a time: each initPlayer overwrites player, trackSelector and
 * playerController.
 */
class PlayerContainer : AudioManager.OnAudioFocusChangeListener {
    /**
     * Evaluates to "TAGPlayerContainer" and prefixes every AppLog entry written here.
     */
    private val tag: String = "TAG" + this.javaClass.simpleName
    /**
     * Passed to the HTTP data source factory as its transfer listener, so it observes media
     * network transfers; the same instance is kept across setups.
     */
    private val bandwidthMeter = DefaultBandwidthMeter()
    private var dataSourceFactory: DataSource.Factory? = null
    private var httpDataSourceFactory: DataSource.Factory? = null
    private var handler: Handler? = null
    private var updateRunnable: Runnable? = null
    private var debugCallback: DebugCallback? = null
    private var progressCallback: ProgressListener? = null
    private var bufferCallback: BufferListener? = null
    /**
     * Replaced on each player build; the getter returns null until the first build.
     */
    private var trackSelector: DefaultTrackSelector? = null

    /**
     * Set by onVideoSizeChanged and zeroed by setup, so the getters report 0 until the first size
     * event of a session.
     */
    private var videoWidth: Int = 0
    private var videoHeight: Int = 0
    /**
     * Null until initPlayer runs; isPlayerReady treats null as not ready, while methods that use
     * !! throw instead.
     */
    private var playerController : PlayerController? = null

    fun getVideoWidth(): Int {
        return videoWidth
    }

    fun getVideoHeight(): Int {
        return videoHeight
    }

    fun getTrackSelector(): DefaultTrackSelector? {
        return trackSelector
    }

    /**
     * Volume changes requested before the player is ready are dropped rather than queued.
     */
    fun setVolume(volume: Float) {
        if (!isPlayerReady())
            return

        playerController!!.setVolume(volume)
    }

    /**
     * Returns false when no controller exists yet, which makes setVolume, pause, stopUpdates and
     * releasePlayer do nothing and keeps the progress loop from querying the player.
     */
    protected fun isPlayerReady(): Boolean {
        return playerController?.isReady() ?: false
    }

    /**
     * Has no readiness guard of its own; the progress loop calls it only after isPlayerReady
     * passes.
     */
    fun getBufferedPosition(): Long {
        return playerController!!.getBufferedPosition()
    }

    fun setProgressCallback(callback: ProgressListener) {
        this.progressCallback = callback
    }

    fun setBufferCallback(callback: BufferListener) {
        this.bufferCallback = callback
    }

    /**
     * Resets per-session state (size, positions, visuals flag) and builds the factories; it needs
     * a BelivePlayer that supplies a context, and reset or reinitPlayer must follow before
     * playback calls. The progress loop started here idles until a player is ready.
     */
    fun setup(
        belivePlayer: BelivePlayer,
        linkPlay: String,
        thumbnailsUrl: String
    ) {
        lastUpdateTime = System.currentTimeMillis()
        sessionActive = true
        context = belivePlayer.getContext()
        videoWidth = 0
        videoHeight = 0
        bufferedPosition = 0
        position = 0
        windowIndex = 0
        this.belivePlayer = belivePlayer
        visualsInitialized = false

        // Connect timeout 60000 ms, read timeout 8000 ms, and redirects between HTTP and HTTPS are
        // followed.
        httpDataSourceFactory = DefaultHttpDataSourceFactory(
            AppConfig.config.userAgent(),
            bandwidthMeter as TransferListener,
            60000,
            8000,
            true
        )
        // DefaultDataSourceFactory serves local schemes itself and hands network URIs to
        // httpDataSourceFactory; context!! throws if the host returned no context.
        val sourceFactory = DefaultDataSourceFactory(context!!, null, httpDataSourceFactory)
        this.dataSourceFactory = sourceFactory
        this.thumbnailsUrl = thumbnailsUrl
        this.startUpdates()
    }

    private var lastUpdateTime: Long = 0

    /**
     * Creates a new Handler on every call; the no-argument Handler constructor binds to the
     * calling thread's Looper, so this must run on a thread that has one, such as the main thread.
     */
    fun startUpdates() {
        handler = Handler()
        // Reports buffering and position progress once per second while a player view is attached
        this.updateRunnable = object : Runnable {
            override fun run() {
                // With no player view the loop ends here without reposting, and only another
                // startUpdates call restarts it.
                if (belivePlayer?.getPlayerView() != null) {
                    if (progressCallback != null) {
                        if (isPlayerReady()) {
                            // getPosition returns the controller's duration, so this field holds
                            // the media length while the playback position comes from belivePlayer
                            // below.
                            bufferedPosition = getBufferedPosition()
                            duration = getPosition()

                            // Example: buffered 95000 with duration 90000 becomes 90000, giving
                            // 100 percent. When duration is 0, the buffered value drops to 0 and
                            // bufferPercent keeps its previous value because the division is
                            // skipped.
                            if (bufferedPosition >= duration)
                                bufferedPosition = duration

                            if (duration != 0L) {
                                // Integer arithmetic truncates: 45000 of 90000 gives 50, while
                                // 44999 gives 4499900 / 90000 = 49.
                                bufferPercent = (bufferedPosition * 100 / duration).toInt()
                            }

                            // Rounds half up to whole seconds: 1500 ms gives 2, 1499 ms gives 1.
                            bufferedSeconds = Math.round(bufferedPosition.toFloat()/1000)
                            progressCallback!!.onProgress(
                                bufferedPosition,
                                bufferedSeconds,
                                duration,
                                bufferPercent
                            )

                            // onPositionChanged fires only when the position or window index
                            // differs from the previous tick, not on every tick.
                            if (position != belivePlayer!!.getCurrentPosition() || windowIndex != belivePlayer!!.getCurrentWindowIndex()){
                                position = belivePlayer!!.getCurrentPosition()
                                windowIndex = belivePlayer!!.getCurrentWindowIndex()
                                progressCallback!!.onPositionChanged(position, windowIndex , duration)
                            }
                        }
                    }

                    // The loop reposts only while both fields are set; stopUpdates and
                    // releasePlayer clear them, so no further tick is scheduled after that.
                    if (handler != null && updateRunnable != null)
                        handler!!.postDelayed(updateRunnable!!, 1000)
                }
            }
        }
        // The first tick is queued at once, and later ticks follow at one-second intervals.
        handler!!.postDelayed(updateRunnable!!, 0)
    }

    /**
     * Reads context and belivePlayer from setup, so it throws if setup has not run. It overwrites
     * player and controller without releasing them itself; reinitPlayer releases first, and reset
     * relies on stopUpdates, which releases only a ready player.
     */
    private fun initPlayer() {
        // With extension renderers off, only ExoPlayer's built-in renderers are used.
        val renderersFactory = DefaultRenderersFactory(context)
            .setExtensionRendererMode(
                DefaultRenderersFactory.EXTENSION_RENDERER_MODE_OFF
            )

        // Adaptive selection lets the player switch between tracks of a group while it plays.
        trackSelector = DefaultTrackSelector(AdaptiveTrackSelection.Factory())

        player = ExoPlayerFactory.newSimpleInstance(
            context,
            renderersFactory,
            trackSelector,
            createLoadControl(),
            createDrmSessionManager()
        )

        playerController = PlayerController(player!!)

        val playerView: BelivePlayerView? = belivePlayer!!.getPlayerView()
        // A host without a view still gets a working player; the view is bound only when one
        // exists.
        playerView?.setPlayer(player)
        val context = context!!
        // The !! throws if the current server configuration has no content format.
        val contentFormat = ServerConfig.instance.current().contentFormat()!!
        var javaTag: String? = AppConfig.config.mediaTag()

        val mediaSource: MediaSource = MediaSourceFactory.buildMediaSource(
            context,
            contentFormat,
            javaTag,
            null,
            null
        )

        // Prepare the player with the source.
        player!!.addListener(PlayerEventListener())
        player!!.addAudioListener(AudioEventListener())
        player!!.addVideoListener(VideoEventListener())
        player!!.addMetadataOutput(MetadataListener())
        player!!.addTextOutput(TextListener())

        // Prepare runs after all five listeners are attached, so the first state and size events
        // already reach the inner listener classes.
        player!!.prepare(mediaSource)

        // The host's playWhenReady flag is applied again on every rebuild.
        setPlayWhenReady(belivePlayer!!.getPlayWhenReady())

        // Either starts from the reset position or restores savedPosition, which stopUpdates
        // captures before releasing; reinitPlayer does not update it, so it seeks to the last
        // captured value, or 0 if none was captured.
        if(belivePlayer!!.shouldResetPosition()) {
            playerController!!.resetPosition()
        } else {
            seekTo(savedPosition)
        }

        notifyDebugCallback()
    }

    /**
     * Minimum and maximum buffer are both 60000 ms, so the player aims to keep 60 seconds
     * buffered; playback starts with 1000 ms buffered, or 5000 ms after a rebuffer.
     */
    private fun createLoadControl(): LoadControl {
        return DefaultLoadControl.Builder()
            .setBufferDurationsMs(60000, 60000, 1000, 5000)
            .createDefaultLoadControl()
    }

    /**
     * Returns null when no DRM scheme is configured, on API levels below 18, or when the scheme
     * raises UnsupportedDrmException; the player is then built without a DRM session manager and
     * the log records unknownDrmError.
     */
    private fun createDrmSessionManager(): DefaultDrmSessionManager<FrameworkMediaCrypto>? {
        val contentProtection = AppConfig.config.drmScheme()
        if (contentProtection == null)
            return null

        val drmLicenseUrl = AppConfig.config.drmLicenseUrl()
        val drmLicenseHeaders = null
        var unknownDrmError = "An unknown DRM error occurred"
        var drmSessionManager: DefaultDrmSessionManager<FrameworkMediaCrypto>? = null

        // Below API 18 the message is replaced so that the log entry written further down names
        // the reason.
        if (Util.SDK_INT < 18) {
            unknownDrmError = "Protected content not supported on API levels below 18"
        } else {
            try {
                // Util.getDrmUuid turns the configured scheme into a UUID; headers are null, so no
                // key request properties are set, and multiSession is false.
                drmSessionManager = buildDrmSessionManager(
                    Util.getDrmUuid(contentProtection),
                    drmLicenseUrl,
                    drmLicenseHeaders,
                    false
                )
            } catch (e: UnsupportedDrmException) {
                AppLog.instance.log(tag, "UnsupportedDrmException " + e)
            }

        }
        if (drmSessionManager == null) {
            AppLog.instance.log(tag, "Error drmSessionManager: " + unknownDrmError)
        }
        return drmSessionManager
    }

    /**
     * Runs after each player build, every track change, every state change and every playback
     * error.
     */
    private fun notifyDebugCallback() {
        if (debugCallback != null) {
            debugCallback!!.onDebugInfoUpdated()
        }
    }

    /**
     * stopUpdates saves the position and releases only a ready player, and only then is handler
     * null; in that case the loop is restarted here, otherwise the loop started by setup keeps its
     * own schedule.
     */
    fun reset() {
        stopUpdates()
        initPlayer()
        if (handler == null)
            startUpdates()
    }

    /**
     * Releases the current player and builds a new one without saving its position.
     */
    fun reinitPlayer() {
        // The safe call lets this work on the first build, when no controller exists yet.
        playerController?.release()
        initPlayer()
    }

    /**
     * License requests use a factory built from the user agent alone, without the bandwidth meter
     * or the custom timeouts used for media.
     */
    private fun createHttpDataSourceFactory(): HttpDataSource.Factory {
        return DefaultHttpDataSourceFactory(AppConfig.config.userAgent())
    }

    /**
     * Reads the array as key/value pairs: four elements give pairs (0,1) and (2,3); three elements
     * give only (0,1), and the trailing key is ignored; an empty array gives no pairs. The uuid
     * must be non-null because of the !! below.
     */
    @Throws(UnsupportedDrmException::class)
    private fun buildDrmSessionManager(
        uuid: UUID?, licenseUrl: String,
        keyRequestPropertiesArray: Array<String>?, multiSession: Boolean): DefaultDrmSessionManager<FrameworkMediaCrypto> {
        val licenseDataSourceFactory = createHttpDataSourceFactory()
        val drmCallback = HttpMediaDrmCallback(licenseUrl, licenseDataSourceFactory)
        if (keyRequestPropertiesArray != null) {
            for (i in 0 until keyRequestPropertiesArray.size - 1 step 2) {
                drmCallback.setKeyRequestProperty(keyRequestPropertiesArray[i], keyRequestPropertiesArray[i + 1])
            }
        }
        return DefaultDrmSessionManager(uuid!!, FrameworkMediaDrm.newInstance(uuid), drmCallback, null, multiSession)
    }

    /**
     * Unlike pause, this has no readiness guard, so calling it before initPlayer throws through
     * setPlayWhenReady. It also marks the session active.
     */
    fun play() {
        setPlayWhenReady(true)
        lastUpdateTime = System.currentTimeMillis()

        sessionActive = true
    }

    /**
     * A pause before the player is ready is ignored, and sessionActive then stays unchanged.
     */
    fun pause() {
        if (!isPlayerReady())
            return

        setPlayWhenReady(false)
        if(sessionActive) {
            val now = System.currentTimeMillis()
            sessionActive = false
        }
    }

    /**
     * Saves the current position before releasing, so the next initPlayer can restore it unless
     * the host asks for a reset.
     */
    protected fun stopUpdates() {
        if(!isPlayerReady())
            return

        savedPosition = playerController!!.getCurrentPosition()
        playerController!!.release()
        handler = null
        updateRunnable = null
    }

    /**
     * Same as stopUpdates but keeps savedPosition unchanged, so a later build restores the
     * position saved earlier.
     */
    fun releasePlayer() {
        if (isPlayerReady()) {
            playerController!!.release()
            handler = null
            updateRunnable = null
        }
    }

    /**
     * Called from state changes: the content view is attached on READY and ENDED and detached on
     * IDLE and BUFFERING.
     */
    fun attachView() {
        ViewHelper.instance.attach(belivePlayer?.getContentView())
    }

    fun detachView() {
        ViewHelper.instance.detach(belivePlayer?.getContentView())
    }

    /**
     * The first READY after setup hides the visuals, and every later READY asks the host to
     * refresh them; setup clears the flag for each new session.
     */
    private fun updateVisualsState() {
        if (!visualsInitialized) {
            hideVisuals()
            visualsInitialized = true
        } else {
            belivePlayer?.refreshVisuals()
        }
    }

    private fun hideVisuals() {
        if(belivePlayer == null)
            return

        belivePlayer?.setVisualsVisible(false)
    }

    /**
     * Throws before the first player build because the controller is still null.
     */
    fun getPlayer() = playerController!!.getPlayer()

    protected fun setPlayWhenReady(playWhenReady: Boolean) = playerController!!.setPlayWhenReady(playWhenReady)

    fun seekTo(position: Long): Boolean {
        return playerController!!.seekTo(position)
    }

    fun setDebugCallback(debugCallback: DebugCallback) {
        this.debugCallback = debugCallback
    }

    private var position = 0L
    private var windowIndex : Int = 0

    /**
     * Returns the controller's duration; the progress loop stores it in duration and takes the
     * playback position from belivePlayer.
     */
    protected fun getPosition(): Long {
        return playerController!!.getDuration()
    }

    override fun onAudioFocusChange(focusChange: Int) {

    }

    /**
     * A listener for debugging information.
     */
    interface DebugCallback {

        /**
         * Called when debug information is updated.
         */
        fun onDebugInfoUpdated()

    }

    /**
     * Forwards every event to the host's event listener when one is set; only track changes, state
     * changes and errors also do work here first.
     */
    private inner class PlayerEventListener : Player.EventListener {

        @Suppress("DEPRECATION")
        override fun onTimelineChanged(
            timeline: Timeline,
            manifest: Any?,
            reason: Int
        ) {
            if (belivePlayer?.getEventListener() != null)
                belivePlayer?.getEventListener()?.onTimelineChanged(
                    timeline,
                    manifest,
                    reason
                )
        }

        override fun onTracksChanged(
            trackGroups: TrackGroupArray,
            trackSelections: TrackSelectionArray
        ) {
            notifyDebugCallback()

            if (belivePlayer?.getEventListener() != null)
                belivePlayer?.getEventListener()?.onTracksChanged(trackGroups, trackSelections)
        }

        override fun onLoadingChanged(isLoading: Boolean) {

            if (belivePlayer?.getEventListener() != null)
                belivePlayer!!.getEventListener()?.onLoadingChanged(isLoading)
        }

        /**
         * Handles view and visuals first, then the debug callback, the progress callback and
         * finally the host listener, in that order.
         */
        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            when (playbackState) {
                Player.STATE_IDLE -> detachView()

                Player.STATE_BUFFERING -> {
                    belivePlayer?.onBuffering()
                    detachView()
                }

                Player.STATE_READY -> {
                    attachView()
                    // onPlaybackStarted fires only when the player is ready and set to play; a
                    // READY state while paused only attaches the view and updates visuals.
                    if (playWhenReady && belivePlayer != null) {
                        belivePlayer?.onPlaybackStarted()
                    }
                    updateVisualsState()
                }

                Player.STATE_ENDED -> {
                    belivePlayer?.onPlaybackEnded()
                    attachView()
                }
            }
            notifyDebugCallback()

            if(progressCallback != null) {
                progressCallback!!.onPlayerStateChanged(playWhenReady, playbackState)
            }

            if (belivePlayer?.getEventListener() != null)
                belivePlayer!!.getEventListener()?.onPlayerStateChanged(
                    playWhenReady,
                    playbackState
                )
        }

        override fun onRepeatModeChanged(repeatMode: Int) {
            if (belivePlayer?.getEventListener() != null)
                belivePlayer!!.getEventListener()?.onRepeatModeChanged(repeatMode)
        }

        override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {
            if (belivePlayer?.getEventListener() != null)
                belivePlayer!!.getEventListener()?.onShuffleModeEnabledChanged(shuffleModeEnabled)
        }

        /**
         * For error types other than source, renderer or unexpected, the message stays null. The
         * error is kept in playbackError until the next rendered first frame clears it.
         */
        override fun onPlayerError(error: ExoPlaybackException?) {
            if (error == null)
                return

            var message: String? = null
            when {
                error.type == ExoPlaybackException.TYPE_SOURCE -> {
                    message = ErrorMessages.instance.sourceError()
                    AppLog.instance.log(tag, "onPlayerError TYPE_SOURCE")
                }
                error.type == ExoPlaybackException.TYPE_RENDERER -> {
                    message = ErrorMessages.instance.rendererError()
                    AppLog.instance.log(tag, "onPlayerError TYPE_RENDERER")
                }
                error.type == ExoPlaybackException.TYPE_UNEXPECTED -> {
                    message = ErrorMessages.instance.unexpectedError()
                    AppLog.instance.log(tag, "onPlayerError TYPE_UNEXPECTED")
                }
            }
            error.printStackTrace()
            playbackError = error
            notifyDebugCallback()

            belivePlayer?.onPlaybackError(error, message)
        }

        override fun onPositionDiscontinuity(reason: Int) {
            if (belivePlayer?.getEventListener() != null)
                belivePlayer!!.getEventListener()?.onPositionDiscontinuity(reason)
        }

        override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
            if (belivePlayer?.getEventListener() != null)
                belivePlayer!!.getEventListener()?.onPlaybackParametersChanged(playbackParameters)
        }

        override fun onSeekProcessed() {
            if (belivePlayer?.getEventListener() != null)
                belivePlayer!!.getEventListener()?.onSeekProcessed()
        }
    }

    /**
     * Caches the latest video size for the getters before forwarding video events to the host.
     */
    private inner class VideoEventListener : VideoListener {

        override fun onVideoSizeChanged(
            width: Int,
            height: Int,
            unappliedRotationDegrees: Int,
            pixelWidthHeightRatio: Float
        ) {
            videoWidth = width
            videoHeight = height
            if (belivePlayer?.getVideoListener() != null)
                belivePlayer!!.getVideoListener()?.onVideoSizeChanged(
                    width,
                    height,
                    unappliedRotationDegrees,
                    pixelWidthHeightRatio
                )
        }

        override fun onSurfaceSizeChanged(width: Int, height: Int) {
            if (belivePlayer?.getVideoListener() != null)
                belivePlayer!!.getVideoListener()?.onSurfaceSizeChanged(width, height)
        }

        override fun onRenderedFirstFrame() {
            // A newly rendered first frame clears the stored playback error.
            playbackError = null
            if (belivePlayer?.getVideoListener() != null)
                belivePlayer!!.getVideoListener()?.onRenderedFirstFrame()
        }
    }

    /**
     * Forwards audio events to the host's audio listener when one is set.
     */
    private inner class AudioEventListener : AudioListener {
        override fun onAudioSessionId(sessionId: Int) {
            if (belivePlayer?.getAudioListener() != null)
                belivePlayer!!.getAudioListener()?.onAudioSessionId(sessionId)
        }

        override fun onAudioAttributesChanged(audioAttributes: AudioAttributes) {
            if (belivePlayer?.getAudioListener() != null)
                belivePlayer!!.getAudioListener()?.onAudioAttributesChanged(audioAttributes)
        }

        override fun onVolumeChanged(volume: Float) {
            if (belivePlayer?.getAudioListener() != null)
                belivePlayer?.getAudioListener()?.onVolumeChanged(volume)
        }
    }

    /**
     * Forwards metadata to the host's metadata output when one is set.
     */
    private inner class MetadataListener : MetadataOutput {

        override fun onMetadata(metadata: Metadata) {
            if (belivePlayer?.getMetadataOutput() != null)
                belivePlayer?.getMetadataOutput()?.onMetadata(metadata)
        }
    }

    /**
     * Forwards subtitle cues to the host's text output when one is set.
     */
    private inner class TextListener : TextOutput {

        override fun onCues(cues: List<Cue>) {
            if (belivePlayer?.getTextOutput() != null)
                belivePlayer?.getTextOutput()?.onCues(cues)
        }
    }

    /**
     * Assigned by initPlayer and replaced on every build.
     */
    private var player : SimpleExoPlayer? = null
    private var context: Context? = null
    private var belivePlayer: BelivePlayer? = null

    private var visualsInitialized: Boolean = false
    /**
     * Values from the last progress tick; setup zeroes bufferedPosition but not duration,
     * bufferedSeconds or bufferPercent, so those carry over into a new session until the next
     * tick.
     */
    private var bufferedPosition: Long = 0
    private var bufferedSeconds: Int = 0
    private var duration: Long = 0
    private var bufferPercent: Int = 0

    private var playbackError: ExoPlaybackException? = null

    /**
     * Written only by stopUpdates and read only by initPlayer.
     */
    private var savedPosition: Long = 0
    private var thumbnailsUrl: String? = null

    /**
     * Set to true by setup and play, and to false by pause of a ready player.
     */
    private var sessionActive = false

}
