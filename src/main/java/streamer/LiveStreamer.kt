package streamer

import android.content.Context
import android.hardware.Camera
import android.opengl.GLSurfaceView
import android.os.Build
import android.os.Handler
import android.util.Log
import android.view.ViewGroup

import com.ksyun.media.streamer.capture.CameraCapture
import com.ksyun.media.streamer.filter.imgtex.ImgBeautyProFilter
import com.ksyun.media.streamer.filter.imgtex.ImgFilterBase
import com.ksyun.media.streamer.filter.imgtex.ImgTexFilterBase
import com.ksyun.media.streamer.kit.KSYStreamer
import com.ksyun.media.streamer.logstats.StatsLogReport

import java.util.Locale

import sg.galreno.extralib.xhookwrapper.XHookWrapper
import sg.galreno.lib.core.model.Resolution

/**
 * Wrapper around [KSYStreamer] that applies the default streamer configuration
 * and handles the SDK's info and error callbacks.
 */
class LiveStreamer private constructor(
    private val appContext: Context,
    private var cameraView: GLSurfaceView?
) : KSYStreamer(appContext) {

    companion object {
        private val TAG = "BeLiveStreamer"

        /** Delay in milliseconds before the stream is restarted. */
        private val restartDelayMs = 5000

        /** Returns the restart delay in milliseconds. */
        fun restartDelay(): Int = restartDelayMs

        /**
         * Creates and initialises a [LiveStreamer] attached to [cameraView].
         *
         * @param context Context used by the underlying SDK.
         * @param cameraView Preview surface view receiving camera frames.
         * @return Configured streamer ready for [startPublish].
         */
        fun create(context: Context, cameraView: GLSurfaceView): LiveStreamer =
            StreamerSdk.initialize(null) .let {
                // Runs after SDK initialization and before the streamer is constructed, since the
                // constructor's setup calls into the SDK.
                StatsLogReport.getInstance().initLogReport(null)
                LiveStreamer(context, cameraView)
            }
    }

    interface InfoListener { fun onEvent(code: Int, detail: String) }
    interface ErrorListener { fun onEvent(code: Int, detail: String) }

    private var handler: Handler? = null
    private var beautyFilter: ImgBeautyProFilter? = null
    private var isPublishing = false
    private var isReconnecting = false
    private var isHwEncodeError = false
    private var isSwEncodeError = false
    private var errorListener: ErrorListener? = null
    private var infoListener: InfoListener? = null
    private var url = ""
    private var bitRate = 1000
    private var resolution = Resolution.RESOLUTION_SD

    init {
        setup(cameraView)
    }

    override fun initModules() {
        super.initModules()
        // From API 28 the resample filter is replaced by CompatAudioResampleFilter and the chain
        // is rewired as filter management, then preview, then resample, then the mic input of the
        // mixer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            with(mAudioResampleFilter) {
                // The old pins are disconnected before the new filter is connected so no stage
                // feeds two sinks.
                srcPin.disconnect(false)
                mAudioPreview.srcPin.disconnect(false)
            }

            with(mAudioFilterMgt) {
                srcPin.disconnect(false)
            }

            // Noise suppression is enabled only on this path.
            mAudioAPMFilterMgt.setEnableAudioNS(true)

            // The replacement must be assigned before the connect calls below, which read
            // mAudioResampleFilter.
            mAudioResampleFilter = CompatAudioResampleFilter()
            mAudioPreview.srcPin.connect(mAudioResampleFilter.getSinkPin())
            mAudioFilterMgt.srcPin.connect(mAudioPreview.getSinkPin())
            mAudioResampleFilter.srcPin.connect(mAudioMixer.getSinkPin(mIdxAudioMic))
        }
    }

    fun setInfoListener(infoListener: InfoListener) {
        this.infoListener = infoListener
    }

    /**
     * Applies default streamer configuration and wires SDK callbacks.
     *
     * @param cameraView Preview surface view.
     */
    private fun setup(cameraView: GLSurfaceView?) {
        // Hooks into the app context before any SDK configuration; destroy undoes it last.
        XHookWrapper.hookKsyReleaseCrash(appContext)
        setAudioSampleRate(48000)
        setAudioKBitrate(64)
        setAudioChannels(2)
        setVoiceVolume(1F)
        setEnableAudioMix(false)
        setEnableAudioPreview(false)
        setMuteAudio(false)
        // setEnableAudioPreview(false) is applied twice; either call alone leaves the same state.
        setEnableAudioPreview(false)
        this.cameraView = cameraView
        setPreviewFps(30F)
        setTargetFps(30F)
        val br = bitRate
        // The bitrate triple is (initial, max, min), derived from one value: with the default 1000
        // kbps this gives 750 initial, 1000 max, 250 min.
        setVideoKBitrate(3 * br / 4, br, br / 4)
        iFrameInterval(2F)
        applyResolution(resolution)
        setVideoCodecId(1)
        setFrontCameraMirror(false)
        // hardware encoder
        setEncodeMethod(2)
        setDisplayPreview(cameraView)
        // Uses the same 5000 ms delay as the manual restarts posted in the error handler.
        setEnableAutoRestart(true, restartDelayMs)

        setupListeners()
    }

    private fun setupListeners() {
        // Created on the constructing thread, which must have a Looper; the error callbacks post
        // restarts through it.
        handler = Handler()
        setOnInfoListener(object : KSYStreamer.OnInfoListener {
            override fun onInfo(what: Int, msg1: Int, msg2: Int) {
                when (what) {
                    0 -> {
                        isReconnecting = false
                        infoListener?.onEvent(0, "STREAMER_OPEN_STREAM_SUCCESS")
                    }
                    1000 -> {
                        // Camera parameters are only available once the camera reports init done,
                        // so antibanding is applied here rather than in setup.
                        applyAntibanding()
                        infoListener?.onEvent(1000, "STREAMER_CAMERA_INIT_DONE")
                    }
                    // These info codes are dropped and never reach infoListener.
                    1, 3001, 3002, 3003 -> {
                        // ignored
                    }
                    else -> infoListener?.onEvent(what, msg1.toString())
                }
            }
        })

        setOnErrorListener(object : KSYStreamer.OnErrorListener {
            override fun onError(what: Int, msg1: Int, msg2: Int) {
                when (what) {
                    // encoder failure: switch the encode method and reconnect
                    -1004, -1003 -> {
                        switchEncodeMethod()
                        // Set before stopStream so that the open-success info callback (code 0) is
                        // what clears it once the delayed startPublish succeeds.
                        isReconnecting = true
                        stopStream()
                        // startPublish(url) reads url when the runnable runs, so a destination set
                        // in the meantime is the one reconnected to.
                        handler!!.postDelayed({ startPublish(url) }, restartDelay().toLong())
                    }
                    -2006 -> {
                        stopCameraPreview()
                        errorListener?.onEvent(-2006, "STREAMER_CAMERA_ERROR_SERVER_DIED")
                    }
                    -4004, -4003, -4002, -4001, -4000 -> stopRecord()
                    -2007, -2002, -2001 -> stopCameraPreview()
                    -2005, -2003 -> {
                        // no action
                    }
                    else -> {
                        // The delayed restart is only scheduled when auto restart is on;
                        // errorListener is notified either way.
                        if (getEnableAutoRestart()) {
                            val msg = String.format(
                                Locale.US, "ERROR %d - %d - %d", what, msg1, msg2
                            )
                            onStreamError(msg)
                            handler!!.postDelayed({ startPublish(url) }, restartDelay().toLong())
                        }
                        errorListener?.onEvent(what, msg1.toString())
                    }
                }
            }
        })

        getImgTexFilterMgt().setOnErrorListener(object : ImgFilterBase.OnErrorListener {
            override fun onError(filterBase: ImgTexFilterBase, what: Int) {
                // On any filter error the image filter is reset with 0, so a failing beauty filter
                // stops being applied instead of stopping the stream.
                getImgTexFilterMgt().setFilter(getGLRender(), 0)
            }
        })
    }

    /**
     * Sets the interval between i-frames.
     *
     * @param interval Interval passed to the encoder.
     */
    fun iFrameInterval(interval: Float) {
        setIFrameInterval(interval)
    }

    /**
     * Stops the current stream and logs its reason.
     *
     * @param reason Why the stream errored.
     */
    fun onStreamError(reason: String) {
        isPublishing = false
        stopStream()
        Log.e(TAG, reason)
    }

    /**
     * Sets the destination URL and starts streaming to it.
     *
     * @param broadcastDestination Destination URL.
     */
    fun startPublish(broadcastDestination: String) {
        url = broadcastDestination
        setUrl(url)
        val status = startStream()
        // Marked as publishing whatever status startStream returned; the status is only logged.
        isPublishing = true
        Log.e(TAG, "streamIsPublish $status")
    }

    /**
     * Applies a [Resolution] preset, updating both underlying size and bitrate
     * as well as the preview layout.
     *
     * @param videoResolution Preset to apply.
     */
    fun applyResolution(videoResolution: Resolution) {
        this.resolution = videoResolution
        applyVideoSize(videoResolution.videoBitRate, videoResolution.width, videoResolution.height)
    }

    /**
     * Sets the video bitrate and encode resolution, then refits the preview.
     *
     * @param br Video bitrate in kbps.
     * @param width Target encode width in pixels.
     * @param height Target encode height in pixels.
     */
    fun applyVideoSize(br: Int, width: Int, height: Int) {
        bitRate = br
        // The same 3/4, 1, 1/4 split as in setup; for a 2000 kbps preset this is 1500, 2000, 500.
        setVideoKBitrate(3 * br / 4, br, br / 4)
        setPreviewResolution(width, height)
        setTargetResolution(width, height)
        updatePreviewLayout()
    }

    /**
     * Resizes the preview surface view to preserve the aspect ratio of the
     * current [resolution].
     */
    private fun updatePreviewLayout() {
        // Posted so the measured view size is read on the UI thread after layout; the view may
        // have been cleared by destroy before this runs, hence the second null check.
        cameraView?.post {
            cameraView?.let {
                // Keeps the preview at the preset's aspect ratio using the view's current height:
                // a 640x360 preset on a 1080 px tall view gives a width of 1920.
                val layoutAR = resolution.run { width * it.height.toFloat() / height }
                val lp: ViewGroup.LayoutParams = it.layoutParams
                DebugLog.d("cameraView!!.layoutParams - with = ${it.width} : height = ${it.height}")
                lp.width = layoutAR.toInt()
                DebugLog.d("cameraView!!.layoutParams - with = ${lp.width} : height = ${lp.height}")
                it.requestLayout()
            }
        }
    }

    /**
     * Toggles between hardware, software, and software compat encoders
     * when the SDK reports an encode failure, falling back to software
     * compat once both modes have failed at least once.
     */
    private fun switchEncodeMethod() {
        // Each mode is marked as failed before switching, so after both 2 and 3 have failed the
        // encoder falls back to 1; a failure while already on 1 changes nothing and the reconnect
        // is retried on the same mode.
        if (getVideoEncodeMethod() == 2) {
            isHwEncodeError = true
            if (isSwEncodeError) {
                setEncodeMethod(1)
                Log.e(TAG, "Got HW encoder error, switch to SOFTWARE_COMPAT mode")
            } else {
                setEncodeMethod(3)
                Log.e(TAG, "Got HW encoder error, switch to SOFTWARE mode")
            }
        } else if (getVideoEncodeMethod() == 3) {
            isSwEncodeError = true
            if (isHwEncodeError) {
                setEncodeMethod(1)
                Log.e(TAG, "Got SW encoder error, switch to SOFTWARE_COMPAT mode")
            } else {
                setEncodeMethod(2)
                Log.e(TAG, "Got SW encoder error, switch to HARDWARE mode")
            }
        }
    }

    /**
     * Sets camera antibanding to 50Hz.
     */
    private fun applyAntibanding() {
        val cameraCapture: CameraCapture = getCameraCapture()
        // May be null if the camera is not open; then antibanding is skipped.
        val parameters: Camera.Parameters? = cameraCapture.getCameraParameters()
        if (parameters != null) {
            parameters.setAntibanding("50hz")
            getCameraCapture().setCameraParameters(parameters)
        }
    }

    /**
     * Enables the image beauty filter.
     */
    fun enableBeauty() {
        beautyFilter = ImgBeautyProFilter(getGLRender(), mContext)
        // Each ratio is set only when the filter reports support for it.
        beautyFilter?.let {
            if (it.isGrindRatioSupported()) it.setGrindRatio(0.5f)
            if (it.isWhitenRatioSupported()) it.setWhitenRatio(0.25f)
            if (it.isRuddyRatioSupported()) it.setRuddyRatio(0.45f)
            setEnableImgBufBeauty(true)
            // The filter is installed only after its ratios are set.
            getImgTexFilterMgt().setFilter(it as ImgFilterBase)
        }
    }

    fun disableBeauty() {
        setEnableImgBufBeauty(false)
        getImgTexFilterMgt().setFilter(null as ImgFilterBase?)
    }

    /**
     * Rebinds the output to [cameraView] and resumes capture and the preview.
     *
     * @param cameraView New camera view receiving the preview.
     */
    fun resume(cameraView: GLSurfaceView) {
        setDisplayPreview(cameraView)
        onResume()
        setUseDummyAudioCapture(false)
    }

    /**
     * Pauses capture and preview and switches to dummy audio capture.
     */
    fun pauseCapture() {
        onPause()
        // Dummy audio keeps the audio track fed while capture is paused; resume switches back to
        // real capture.
        setUseDummyAudioCapture(true)
        stopCameraPreview()
    }

    fun stopAudio() {
        stopAudioCapture()
    }

    /**
     * Stops the preview, clears all listeners and releases the streamer.
     */
    fun destroy() {
        // Pending delayed restarts are removed first so none can call startPublish on a released
        // streamer.
        handler?.removeCallbacksAndMessages(null)
        handler = null
        // Capture and preview stop and listeners are cleared before release so no callback arrives
        // during or after it.
        onPause()
        stopCameraPreview()
        cameraView = null
        beautyFilter = null
        getImgTexFilterMgt().setOnErrorListener(null)
        setOnLogEventListener(null)
        setOnErrorListener(null)
        setOnInfoListener(null)
        release()
        // Reverses the hook installed at the start of setup.
        XHookWrapper.clear(appContext)
    }
}
