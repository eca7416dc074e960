/*
 * A RelativeLayout that hosts a BelivePlayerView and drives playback through a PlayerManager,
 * which is created on first use and then reused. startSession resets per-session flags, stores the
 * link in the PlaybackSession singleton, checks connectivity and then runs initDataSource followed
 * by applyPlayback. Playback errors go through handleRequest: tryRetry reloads up to five times,
 * and after that the error reaches the PlaybackCallback. An AnalyticsListener records bandwidth,
 * frame and size statistics, and on the first rendered frame it registers a VolumeObserver. In
 * notify mode, scheduleVisibilityCheck and updateTimeDisplay call each other to report elapsed
 * time while the manager is not ready.
 */
package sg.galreno.beliveplayer.view

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.database.ContentObserver
import android.media.AudioManager
import android.os.Handler
import android.provider.Settings
import android.util.AttributeSet
import android.view.Surface
import android.view.View
import android.widget.Button
import android.widget.RelativeLayout

import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.audio.AudioListener
import com.google.android.exoplayer2.metadata.MetadataOutput
import com.google.android.exoplayer2.source.MediaSourceEventListener
import com.google.android.exoplayer2.text.TextOutput
import com.google.android.exoplayer2.video.VideoListener

import java.lang.ref.WeakReference

import core.ConnectionChecker
import core.ItemClickListener
import core.Logger
import core.PlaybackCallback
import core.PlaybackSession
import core.PlaybackSupport
import core.PlayerDefaults
import o.ErrorInfo
import o.PlayerErrors
import core.PlayerListener
import core.PlayerManager
import core.PlayerResources
import core.ProgressCallback
import core.ScreenInfo
import core.SearchListener
import o.TimeFormatter
import core.TimeUpdateListener
import core.UiUtils

import sg.galreno.beliveplayer.R

class BelivePlayer : RelativeLayout, View.OnClickListener, BelivePlayerView.ControllerStateCallback {

    private val logTag = "TAG" + javaClass.simpleName

    /**
     * Passed by every internal caller of scheduleVisibilityCheck, so the delayed callback's
     * comparison against this field matches on each of those calls.
     */
    private val requestCode = 100

    /**
     * Baseline for the elapsed time shown in notify mode. onPlayClicked sets it to the current
     * clock, and startSession resets it to the default when notify is requested.
     */
    private var lastUpdateTime: Long =
        PlayerDefaults.initialTime()

    private var autoStart = PlayerDefaults.autoStart()

    private var cancelOnError = true
    private var controllerShowTimeoutMs =
        PlayerDefaults.unsetValue()

    private var hideControllerOnTouch = true
    private var visualsEnabled = true

    var audioListener: AudioListener? = null

    /**
     * The no-argument Handler binds to the looper of the thread that constructs this view, so
     * volume change callbacks are delivered on that thread.
     */
    private val volumeObserver: VolumeObserver = VolumeObserver(
        this,
        Handler()
    )
    /**
     * Attached to the player in applyPlayback and removed in removeListeners. The fields it writes
     * are plain vars, so it feeds statistics into this view and sends nothing to outside
     * listeners.
     */
    private val analyticsListener = object : AnalyticsListener {

        override fun onBandwidthEstimate(
            eventTime: AnalyticsListener.EventTime,
            totalLoadTimeMs: Int,
            totalBytesLoaded: Long,
            bitrateEstimate: Long
        ) {
            // Both values are overwritten with the latest estimate rather than summed.
            this@BelivePlayer.totalBytesLoaded = totalBytesLoaded
            this@BelivePlayer.bitrateEstimate = bitrateEstimate
        }

        override fun onDroppedVideoFrames(
            eventTime: AnalyticsListener.EventTime,
            droppedFrames: Int,
            elapsedMs: Long
        ) {
            // Adds each reported batch, so the count grows across events. startSession does not
            // clear it.
            this@BelivePlayer.droppedFrames += droppedFrames
        }

        override fun onSurfaceSizeChanged(
            eventTime: AnalyticsListener.EventTime,
            width: Int,
            height: Int
        ) {
            surfaceWidth = width
            surfaceHeight = height
        }

        override fun onDecoderInputFormatChanged(
            eventTime: AnalyticsListener.EventTime,
            trackType: Int,
            format: Format
        ) {

        }

        override fun onVolumeChanged(
            eventTime: AnalyticsListener.EventTime,
            volume: Float
        ) {

        }

        override fun onVideoSizeChanged(
            eventTime: AnalyticsListener.EventTime,
            width: Int,
            height: Int,
            unappliedRotationDegrees: Int,
            pixelWidthHeightRatio: Float
        ) {
            // Both dimensions must differ from the stored ones. With 1280x720 stored, a report of
            // 1920x720 leaves the stored size unchanged because the height matches.
            if (width > 0 && height > 0 && width != videoWidth && height != videoHeight) {
                videoWidth = width
                videoHeight = height
            }
        }

        override fun onLoadCompleted(
            eventTime: AnalyticsListener.EventTime,
            loadEventInfo: MediaSourceEventListener.LoadEventInfo,
            mediaLoadData: MediaSourceEventListener.MediaLoadData
        ) {
            val format = mediaLoadData.trackFormat

            if (format != null) {
                val trackWidth = format.width
                val trackHeight = format.height
                // -1 is the library's no-value marker for a format dimension. As with the video
                // size, both width and height must change before the stored track size is
                // replaced.
                if (trackWidth != -1 && trackHeight != -1 && trackWidth != this@BelivePlayer.trackWidth && trackHeight != this@BelivePlayer.trackHeight) {
                    this@BelivePlayer.trackWidth = trackWidth
                    this@BelivePlayer.trackHeight = trackHeight
                }
            }
        }

        override fun onRenderedFirstFrame(
            eventTime: AnalyticsListener.EventTime,
            surface: Surface?
        ) {
            // Registered with notifyForDescendants true, so changes under any system-settings URI
            // reach VolumeObserver.onChange, which then rereads the music stream volume.
            context.contentResolver.registerContentObserver(
                Settings.System.CONTENT_URI, true,
                volumeObserver
            )
        }
    }

    private var controllerUpdater: TimeUpdateListener? = null

    var metadataOutput: MetadataOutput? = null

    private var playerManager: PlayerManager? = null

    var eventListener: Player.EventListener? = null
    var videoListener: VideoListener? = null
    private var trackWidth = 0
    private var trackHeight = 0
    private var videoWidth = 0
    private var videoHeight = 0
    private var surfaceWidth = 0
    private var surfaceHeight = 0
    private var droppedFrames = 0
    private var totalBytesLoaded: Long = 0
    private var bitrateEstimate: Long = 0
    var textOutput: TextOutput? = null
    /**
     * Set by onManagerReady and cleared by onManagerNotReady. It decides whether a pause is issued
     * and whether the notify-mode time ticks keep running.
     */
    private var managerReady = false
    private var canPlay = false
    private var clickedPip = false
    /**
     * Guards the one-time togglePlay(true) once retries are used up. startSession clears it for
     * each new session.
     */
    private var playStarted = false
    private var sessionActive = false

    private var skipControls = false

    var progressBar: View? = null

    private var pipMode = false

    /**
     * Consumed once by applyPlayback, which seeks to pendingPosition and then clears both fields,
     * unless clickedPip is set.
     */
    private var hasPendingPosition = false
    private var pendingPosition: Long = 0L
    /**
     * Makes the loading flag get cleared only once per session, however many errors arrive.
     * startSession sets it back to false.
     */
    private var errorReported = false
    private var useFullscreenLayout = false
    private var useSurfaceView = false

    var playerView: BelivePlayerView? = null
        private set
    private var compatCallback: PlaybackCallback? = null
    /**
     * Counts reload attempts for the current error chain. handleRequest and tryRetry both treat 5
     * as the limit, and resetRetry or a new session with an existing manager sets it back to 0.
     */
    private var retryCount = 0
    private var controllerListener: BelivePlayerView.ControllerStateCallback? = null
    private var isLandscape = false
    private var seekLocked = false
    private var progressCallback: ProgressCallback? = null
    private var bkgView: View? = null
    private var searchListener: SearchListener? = null
    private var pendingView: View? = null
    /**
     * Chosen per session by startSession. It switches retries to stop and prepare, rejects speed
     * changes, and enables the elapsed-time ticks.
     */
    var notifyMode = false
        private set
    private var pendingTransact = false
    private var requestedPostMessage = false
    private var controlsInitialized = false
    private var itemClickListener: ItemClickListener? = null
    private var freeSize = false

    val isAutoStart: Boolean
        get() = autoStart

    val duration: Long
        get() {
            // Without a player, duration, bufferedPosition and bufferedPercentage all return the
            // shared unset value instead of failing.
            val exoPlayer = exoPlayerInstance
                ?: return PlayerDefaults.unsetValue().toLong()
            return exoPlayer.duration
        }

    val bufferedPosition: Long
        get() {
            val exoPlayer = exoPlayerInstance
                ?: return PlayerDefaults.unsetValue().toLong()
            return exoPlayer.bufferedPosition
        }

    val bufferedPercentage: Int
        get() {
            val exoPlayer = exoPlayerInstance
                ?: return PlayerDefaults.unsetValue()
            return exoPlayer.bufferedPercentage
        }

    val managerVideoWidth: Int
        get() = playerManager?.videoWidth ?: 0

    val managerVideoHeight: Int
        get() = playerManager?.videoHeight ?: 0

    fun getPlayWhenReady(): Boolean {
        val exoPlayer = exoPlayerInstance ?: return false
        return exoPlayer.playWhenReady
    }

    fun setPipMode(pipMode: Boolean) {
        this.pipMode = pipMode
    }

    fun setAutoStart(autoStart: Boolean) {
        this.autoStart = autoStart
        // Applies the new flag immediately through refreshAutoStart, which updates the controls.
        refreshAutoStart()
    }

    val exoPlayerInstance: SimpleExoPlayer?
        get() {
            return playerManager?.player
        }

    fun setControllerShowTimeoutMs(onRelationshipValidationResult: Int) {
        controllerShowTimeoutMs = onRelationshipValidationResult
    }

    private fun setFullscreenLayout(full: Boolean) {
        this.useFullscreenLayout = full

        // Landscape is passed as rotation 90 and portrait as 0, so updateResizeMode selects the
        // mode from orientation plus the new fullscreen flag.
        updateResizeMode(if (isLandscape) 90 else 0)
    }

    constructor(context: Context) : super(context) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initViews()
    }

    /**
     * The layout must be inflated before bindViews, because findViewById can only locate
     * player_view and bkg after they are added as children of this layout.
     */
    private fun initViews() {
        loadSettings()
        View.inflate(context, R.layout.player_view, this)
        loadCanPlay()

        bindViews()

        refreshSize()
        updateLayout()
        updateMetadata()
        computeLayoutUnit()
    }

    private fun loadCanPlay() {
        val support =
            PlaybackSupport
        // Evaluated once at construction. Nothing else in the class refreshes canPlay afterwards.
        canPlay = support.canPlay(context)
    }

    private fun refreshSize() {
        setSize(managerVideoWidth, managerVideoHeight)
    }

    // Picks the resize mode from the rotation and whether the fullscreen layout is used.
    fun updateResizeMode(rotate: Int) {
        // Worked cases: landscape with fullscreen gives mode 4, landscape without gives 2,
        // portrait with fullscreen gives 1, and portrait without gives 4.
        if (rotate == 90 || rotate == 270) {
            if (useFullscreenLayout) {
                setResizeMode(4)
            } else {
                setResizeMode(2)
            }
        } else {
            if (useFullscreenLayout) {
                setResizeMode(1)
            } else {
                setResizeMode(4)
            }
        }
    }

    private fun setResizeMode(resizeMode: Int) {
        playerView?.setResizeMode(resizeMode)
    }

    fun setFreeSize(freeSize: Boolean) {
        this.freeSize = freeSize

        refreshSize()
    }

    fun reportError(error: ExoPlaybackException, cause: String?) {
        // The error is passed through retry handling first, and eventListener is then notified
        // whether or not a retry started.
        handleRequest(PlayerErrors.playbackError(cause))
        eventListener?.onPlayerError(error)
    }

    private fun handleRequest(request: ErrorInfo?) {

        // A null ErrorInfo is ignored completely, so it neither counts as a retry nor clears the
        // loading flag.
        if (request == null) return

        // Trace: with a connection and retryCount at 0, tryRetry raises it to 1 and returns true,
        // so nothing is forwarded. Once five retries have run, the next error makes tryRetry
        // return false, and the error is forwarded below.
        if (tryRetry()) return

        if (retryCount >= 5) {
            forwardRequest(request)
        }

        // The loading flag is cleared on the first error that is not absorbed by a retry, and
        // never again in the same session.
        if (!errorReported) {
            errorReported = true
            PlaybackSession.getInstance().setLoading(false)
        }
    }

    private fun forwardRequest(request: ErrorInfo) {
        compatCallback?.onError(request)
    }

    /**
     * Order matters here. The flags and the PlaybackSession link are set before the old manager is
     * released and reset, so any callbacks that fire during teardown already see the new session
     * state.
     */
    fun startSession(linkPlay: String, notify: Boolean, full: Boolean) {

        Logger.debug(
            logTag,
            "*****NEW SESSION************************************************"
        )
        Logger.debug(logTag, "init linkPlay $linkPlay")

        sessionActive = true

        requestedPostMessage = false

        setFullscreenLayout(full)

        // The loading flag stays set if the connectivity check below returns early. Only an error
        // path, onPlayClicked or release clears it.
        PlaybackSession.getInstance().setLoading(true)
        PlaybackSession.getInstance()
            .setLinkPlay(linkPlay)

        skipControls = false

        playStarted = false

        checkContext()

        errorReported = false

        notifyMode = notify

        if (notify) {
            lastUpdateTime = PlayerDefaults.initialTime()
        }

        // An existing manager is released, its retry count reset, and then reset before the same
        // object is reused by initDataSource.
        if (playerManager != null) {
            updateMenuState()
            resetRetry()
            reset()
        }

        detachListeners()
        val checker =
            ConnectionChecker
        // Without a network, the no-connection error goes straight to the callback, bypassing
        // handleRequest, so no retry is attempted.
        if (!checker.isAvailable(context)) {
            forwardRequest(PlayerErrors.noInternetConnection())
            return
        }

        val uri = PlaybackSession.getInstance().getUri()

        // The session URI must be non-null, because initDataSource asserts it with the not-null
        // operator.
        initDataSource(linkPlay, uri)
        compatCallback?.onPlayingChanged(false)
        applyPlayback()
    }

    // Returns true while a retry was started; after five retries the controls are shown instead.
    private fun tryRetry(): Boolean {
        val checker =
            ConnectionChecker
        // Without a connection, the method resumes the current manager and reports no retry, so
        // handleRequest falls through to clearing the loading flag.
        if (!checker.isAvailable(context!!)) {
            resume()
            return false
        }

        // When the limit is reached, playback is toggled once per session, the manager is
        // released, and the controller is pinned through setupPlaybackControls.
        if (retryCount >= 5) {
            if (!playStarted) {
                togglePlay(true)
                playStarted = true
            }
            updateMenuState()
            setupPlaybackControls()
            return false
        }

        Logger.info(logTag, "retryToPlay $retryCount")

        // Notify mode restarts the same source with stop and prepare. Otherwise the manager is
        // released and the link stored in PlaybackSession is loaded again through
        // reloadFromSession.
        if (notifyMode) {
            playerManager?.stop()
            playerManager?.prepare()

            retryCount++
        } else {
            retryCount++
            updateMenuState()

            reloadFromSession()
        }

        return true
    }

    fun resetRetry() {
        retryCount = 0
    }

    /**
     * Listeners are removed while the player can still be reached, and only after that are the
     * manager and the shared resources released.
     */
    fun release() {
        removeListeners()
        updateMenuState()
        PlaybackSession.getInstance().setLoading(false)

        PlayerResources.release()
    }

    private fun removeListeners() {
        // The player may already be gone, so the analytics listener is removed only when it
        // exists. The volume observer is unregistered in either case.
        if (exoPlayerInstance != null) exoPlayerInstance!!.removeAnalyticsListener(analyticsListener)
        context.contentResolver.unregisterContentObserver(volumeObserver)
    }

    private fun updateMenuState() {
        playerManager?.release()
    }

    fun onManagerNotReady() {
        // The manager is paused only when going from ready to not ready, so repeated calls do not
        // pause it again.
        if (playerManager != null && managerReady) {
            playerManager?.pause()
        }

        managerReady = false

        // In notify mode this starts the elapsed-time ticks that run while the manager stays not
        // ready.
        scheduleVisibilityCheck(requestCode)
    }

    fun onManagerReady() {
        managerReady = true

        playerManager?.resume()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (context == null) return

        refreshSize()

        // refreshSize runs above, before this flag is updated, so only the later layout steps see
        // the new orientation.
        isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE

        updateLayout()
        updateMetadata()
        computeLayoutUnit()

        centerProgressBar()

        // Only used when the surface-view flag is set. It asserts that playerView exists.
        if (useSurfaceView) {
            setMarginDependOnTimeBar(playerView!!.videoSurfaceView)
        }
    }

    override fun onClick(view: View) {
        itemClickListener?.onItemClick(view)
    }

    fun seekTo(value: Long) {
        playerManager?.seekTo(value)
    }

    fun showControls() {
        playerView?.showController()
    }

    fun setHideControllerOnTouch(hide: Boolean) {
        if (playerView != null) {
            hideControllerOnTouch = hide
            playerView!!.setControllerHideOnTouch(hide)
        }
    }


    fun onPause() {
        compatCallback?.onPause()
    }

    fun onStopPlayback() {
        // Stop is signalled only while playback is set to play when ready, and skipControls is
        // raised so callers can tell the stop was requested.
        if (getPlayWhenReady()) {
            skipControls = true
            compatCallback?.onStop()
        }
    }

    fun clear() {
        playerManager?.pause()
        updatePlayPauseIcon()
    }

    fun resume() {
        playerManager?.resume()
        updatePlayPauseIcon()
    }

    override fun onControllerVisibilityChanged(visible: Boolean) {
        controllerListener?.onControllerVisibilityChanged(visible)
    }

    fun setSpeed(speed: Float) {
        if (context == null) {
            return
        }
        if (notifyMode) {
            handleRequest(PlayerErrors.cannotSetSpeed())
            return
        }

        // Speeds from -3 through 3, with both ends included, are applied. For example, 3.0 is
        // accepted and 3.5 throws. The value is silently dropped when there is no player.
        if (!(speed > 3) && !(speed < -3)) {
            val p = PlaybackParameters(speed)
            if (exoPlayerInstance != null) exoPlayerInstance!!.setPlaybackParameters(p)
        } else {
            throw IllegalArgumentException(context.getString(R.string.error_speed_illegal))
        }
    }

    private fun bindViews() {
        playerView = findViewById(R.id.player_view)

        bkgView = findViewById(R.id.bkg)

        centerProgressBar()

        // playerView must have been found in the inflated layout, because the not-null assertion
        // throws otherwise.
        playerView!!.setControllerStateCallback(this)
    }

    private fun refreshAutoStart() {
        // The second argument to updateControls is true only on the first call of either this
        // method or updatePlayPauseIcon, because controlsInitialized is then latched.
        if (autoStart) {
            updateControls(true, !controlsInitialized)
            if (!controlsInitialized) {
                controlsInitialized = true
            }
        } else {
            updatePlayPauseIcon()
        }
    }

    private fun updatePlayPauseIcon() {
        Logger.info(logTag, "updatePlayPauseIcon " + getPlayWhenReady())
        // The play state comes from the player's playWhenReady, which is false when no player
        // exists.
        updateControls(getPlayWhenReady(), !controlsInitialized)
        if (!controlsInitialized) {
            controlsInitialized = true
        }
    }

    fun setUrlImgThumbnail(urlImgThumbnail: String?) {
        if (urlImgThumbnail != null && urlImgThumbnail.isNotEmpty()) {
            PlaybackSession.getInstance().setThumbnailUrl(urlImgThumbnail)
        }
    }

    /**
     * Passing true skips onPlayClicked, so none of its session setup runs. Passing false runs it.
     */
    fun togglePlay(finished: Boolean) {
        if (finished) {
            detachListeners()
        } else {
            onPlayClicked()
        }
        attachListeners()
    }

    fun updateVisuals() {
        compatCallback?.updateVisuals()
    }

    private fun centerProgressBar() {
        if (playerView != null && progressBar != null) {
            // Posted so that the measuring happens after layout, when measured sizes are non-zero.
            // For example, a 1080x608 player and a 96x96 bar give margins of 492 and 256. During
            // construction progressBar has not been assigned yet, so nothing is posted then.
            playerView!!.post {
                val playerHalfWidth = playerView!!.measuredWidth / 2
                val barHalfWidth = progressBar!!.measuredWidth / 2
                val playerHalfHeight = playerView!!.measuredHeight / 2
                val barHalfHeight = progressBar!!.measuredHeight / 2
                UiUtils.setMargins(
                    progressBar,
                    playerHalfWidth - barHalfWidth,
                    playerHalfHeight - barHalfHeight,
                    0,
                    0
                )
            }
        }
    }

    private fun seekInternal(value: Long, forceDrag: Boolean) {
        // The position is forwarded when forceDrag is true or seekLocked is false. Only a locked
        // seek without forceDrag is dropped.
        if (!forceDrag && seekLocked) {
            return
        }
        if (forceDrag) {
            onPositionUpdate(value)
        } else if (!seekLocked) {
            onPositionUpdate(value)
        }
    }

    private fun detachNewSession() {
        // A pending view is delivered once, as soon as both it and a listener exist, and is then
        // cleared so it is not delivered twice.
        if (pendingView != null && searchListener != null) {
            searchListener!!.onViewAttached(pendingView!!, true)
            pendingView = null
        }
    }

    // The layout unit is computed from the screen size but not applied.
    private fun computeLayoutUnit() {
        val screenSize = ScreenInfo.getScreenSize()
        if (isLandscape) {
            val unit = screenSize / 4
        } else {
            val unit = screenSize / 5
        }
    }

    protected fun buildTrackButtons() {
        // Returns early when the manager has no player. When a player exists, the manager's
        // trackSelector is asserted non-null.
        if (exoPlayerInstance == null) return
        val trackSelector = playerManager!!.trackSelector!!
        // Returns without doing anything until the selector has mapped track info, which is why
        // this runs from the manager's onTracksReady callback.
        val mappedTrackInfo = trackSelector.currentMappedTrackInfo ?: return
        loop@ for (i in 0 until mappedTrackInfo.length) {
            if (mappedTrackInfo.getTrackGroups(i).length != 0) {
                if (context == null) return
                val button = Button(context)
                button.isSoundEffectsEnabled = false
                val rendererType = playerManager!!.player!!.getRendererType(i)
                // Only renderer types 1, 2 and 3 get a label. Any other type skips to the next
                // renderer index, and renderers with no track groups are skipped too.
                val label = when (rendererType) {
                    1 -> R.string.audio
                    2 -> R.string.video
                    3 -> R.string.text
                    else -> continue@loop
                }
                button.setText(label)
                // The renderer index is stored as the tag, so onClick can pass a view to
                // itemClickListener that tells which renderer was chosen.
                button.tag = i
                button.setOnClickListener(this)
            }
        }
    }

    private fun scheduleVisibilityCheck(requestCode: Int) {
        if (!notifyMode || context == null) return
        if (!managerReady) {
            // Runs only in notify mode while the manager is not ready. The callback checks the
            // state again because it may have changed before the delay ends.
            UiUtils.runLater(
                100,
                object : UiUtils.Callback {
                    override fun onRun(newIndex: Int) {
                        if (!notifyMode || context == null) return
                        if (!managerReady && playerManager != null && playerView != null && (playerView!!.isControllerVisible || requestCode == this@BelivePlayer.requestCode)) {
                            updateTimeDisplay()
                        }
                    }
                })
        }
    }

    private fun updateTimeDisplay() {
        if (!notifyMode || context == null) {
            return
        }
        // Elapsed time is measured from lastUpdateTime. For example, 65,000 ms after
        // onPlayClicked, 65000 and its formatted text are passed to controllerUpdater.
        val durationMs = System.currentTimeMillis() - lastUpdateTime
        val formatted = TimeFormatter.formatMillis(durationMs)

        if (controllerUpdater != null) controllerUpdater!!.onTimeUpdate(
            durationMs,
            formatted
        )

        // Reschedules itself, so the ticks repeat until notify mode ends or the manager becomes
        // ready.
        scheduleVisibilityCheck(this.requestCode)

    }

    private fun setupPlaybackControls() {
        skipControls = true

        // Passing true means refreshAutoStart is not run here.
        refreshIfNotPlaying(true)
        showControls()
        // A timeout of 0 together with hide-on-touch turned off is used to keep the controller on
        // screen after retries are used up.
        playerView?.setControllerShowTimeoutMs(0)
        playerView?.setControllerHideOnTouch(false)
    }

    private fun checkContext() {
        context
    }

    private fun refreshIfNotPlaying(isLoadResult: Boolean) {
        if (!isLoadResult) {
            refreshAutoStart()
        }
    }

    fun reset() {
        playerManager?.reset()
    }

    fun setCompatCallback(playbackCallback: PlaybackCallback) {
        this.compatCallback = playbackCallback
    }

    fun setSearchListener(listener: SearchListener) {
        this.searchListener = listener
        detachNewSession()
    }

    fun setProgressCallback(progressCallback: ProgressCallback) {
        this.progressCallback = progressCallback
    }

    fun setItemClickListener(listener: ItemClickListener) {
        this.itemClickListener = listener
    }

    fun setControllerListener(listener: BelivePlayerView.ControllerStateCallback) {
        this.controllerListener = listener
    }

    fun setOnTouchEvent(listener: BelivePlayerView.OnTouchEventListener) {
        playerView?.setOnTouchEvent(listener)
    }

    private fun reloadFromSession() {
        val newMessage =
            PlaybackSession.getInstance().getLinkPlay()

        // Does nothing when the session holds no link, so the retry that was counted in tryRetry
        // reloads nothing.
        if (newMessage != null) {
            val uri = PlaybackSession.getInstance().getUri()

            initDataSource(newMessage, uri)
            compatCallback?.onPlayingChanged(false)
            applyPlayback()
        }
    }

    private fun initDataSource(linkPlay: String, uri: String?) {
        Logger.debug(logTag, "-------------------->initDataSource linkPlay $linkPlay")

        // The manager is created only once and reused for later sessions and reloads.
        if (playerManager == null) {
            playerManager = PlayerManager()
        }

        // Asserts that the session URI is non-null.
        playerManager?.setDataSource(this, linkPlay, uri!!)
        // Each progress tick first reaches this view's position handling, subject to the seek
        // lock, and is then forwarded unchanged to the external progress callback. State and
        // position changes are only forwarded.
        playerManager?.setProgressCallback(object : ProgressCallback {
            override fun onProgress(position: Long, windowIndex: Int, duration: Long, percentage: Int) {
                seekInternal(position, false)
                progressCallback?.onProgress(position, windowIndex, duration, percentage)
            }

            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                progressCallback?.onPlayerStateChanged(playWhenReady, playbackState)
            }

            override fun onPositionChanged(position: Long, windowIndex: Int, duration: Long) {
                progressCallback?.onPositionChanged(position, windowIndex, duration)
            }
        })

        playerManager?.setTracksListener(object : PlayerManager.TracksListener {
            override fun onTracksReady() {
                buildTrackButtons()
            }
        })

        playerManager?.setPlayerListener(object : PlayerListener {
        })
    }

    protected fun onPlayClicked() {
        PlaybackSession.getInstance().setLoading(false)

        // Starts the elapsed-time clock used by updateTimeDisplay in notify mode.
        lastUpdateTime = System.currentTimeMillis()

        attachListeners()
        refreshAutoStart()
        detachListeners()

        if (useSurfaceView) {
            playerView!!.visibility = View.VISIBLE
        }

        refreshSize()
        // When clickedPip is set, this reverses the pause that applyPlayback applies in the same
        // case.
        if (clickedPip) {
            Logger.debug(logTag, "getClickedPip true -> setPlayWhenReady true")
            playerManager!!.player!!.setPlayWhenReady(true)
        }

        // The controller is shown only when the session asks for it. Listeners are told playback
        // started, and notify-mode ticks are scheduled.
        if (PlaybackSession.getInstance().shouldShowControls()) showControls()

        compatCallback?.onPlayingChanged(true)
        scheduleVisibilityCheck(requestCode)
    }

    private fun applyPlayback() {

        val manager = playerManager ?: return
        manager.start()

        // A picture-in-picture click holds playback paused, and any pending seek stays queued for
        // a later start.
        if (clickedPip) {
            playerManager!!.player!!.setPlayWhenReady(false)
        } else if (hasPendingPosition) {
            playerManager?.seekTo(pendingPosition)
            hasPendingPosition = false
            pendingPosition = 0
        }

        // A deferred prepare is run once and then cleared.
        if (pendingTransact) {
            playerManager?.prepare()
            pendingTransact = false
        }

        // Attached only after start, because attachAnalyticsListener asserts that the player
        // exists.
        attachAnalyticsListener()
    }

    private fun attachAnalyticsListener() {
        // Throws if the manager has no player.
        exoPlayerInstance!!.addAnalyticsListener(analyticsListener)
    }

    private fun loadSettings() {
    }

    private fun attachListeners() {
    }

    private fun detachListeners() {
    }

    private fun updateLayout() {
    }

    private fun updateMetadata() {
    }

    fun setMarginDependOnTimeBar(surfaceView: View?) {
    }

    private fun onPositionUpdate(position: Long) {
    }

    private fun updateControls(playing: Boolean, autoStart: Boolean) {
    }

    fun setSize(width: Int, height: Int) {
    }

    // Forwards system volume changes to the player manager.
    private class VolumeObserver internal constructor(
        player: BelivePlayer,
        handler: Handler
    ) : ContentObserver(handler) {
        /**
         * Looked up once from the player's context when the observer is constructed.
         */
        private val audioManager: AudioManager
        private val playerRef: WeakReference<BelivePlayer>

        init {
            this.audioManager =
                player.context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            // Held weakly, so the observer does not keep the view reachable. onChange does nothing
            // once the view has been collected.
            this.playerRef = WeakReference(player)
        }

        override fun deliverSelfNotifications(): Boolean {
            return false
        }

        override fun onChange(selfChange: Boolean) {
            // Reads the music stream only. Other stream volumes do not affect the value sent to
            // the manager.
            val currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
            val maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
            val player = playerRef.get()
            if (player != null) {
                val manager = player.playerManager
                // The volume is scaled to a 0 to 1 fraction of the stream maximum. For example, 7
                // of 15 gives about 0.467.
                manager?.setVolume(currentVolume * 1f / maxVolume)
            }
        }
    }

    companion object {

        private val PLACEHOLDER = "-"
        private val MSG_TICK = 10005
        private val MSG_UPDATE = 10006

    }
}
