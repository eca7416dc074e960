/*
 * Runs the host side of a live stream, from camera preview and stream setup through broadcasting,
 * chat and statistics to ending and saving the stream. modeValue holds the current stage. onCreate
 * sets MODE_PRELIVE, startCreateStream sets MODE_CONFIG_DONE, a created stream sets MODE_LIVE,
 * startLive sets MODE_END, and endStream with stopPublishing moves on to
 * MODE_STREAM_HAS_BEEN_ENDED and then MODE_SERVER_ERROR. Server work goes through viewModel() and
 * shopViewModel(), whose observed ResultWrapper results are handled case by case. The
 * StreamPublisher in locales reports back through onStreamInfo and onStreamStats.
 * attachBaseContext, onCreate, onResume and onPause first pass the application context to helpers
 * resolved through ProtectedClassTable.
 */
package app

import android.Manifest.permission.CAMERA
import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.RECORD_AUDIO
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Color
import android.graphics.ImageFormat
import android.opengl.GLSurfaceView
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewStub
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.ExpandableListView
import android.widget.ImageButton
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import o.ConfirmationDialog as ConfirmDialog
import o.ConfirmationDialog as MessageDialog
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import sg.galreno.lib.core.model.EndStreamDataModel
import sg.galreno.lib.core.model.ProductModel
import sg.galreno.lib.core.model.Resolution
import sg.galreno.lib.core.model.ResultWrapper
import sg.galreno.lib.core.model.StreamModel
import sg.galreno.lib.core.model.chat.ChatMessageModel
import sg.galreno.lib.core.model.chat.FloatingTextModel
import sg.galreno.lib.core.view.CustomFontTextView
import sg.galreno.lib.core.view.TimerView
import sg.galreno.lib.streaming.R
import sg.galreno.lib.streaming.customview.endScreen.BlsEndStreamHostScreen
import sg.galreno.lib.streaming.customview.liveStream.BlsLiveHostScreenControllers
import sg.galreno.lib.streaming.customview.prelive.BlsPreLiveScreen

/**
 * Receives callbacks from the publisher, the orientation detector, the live controllers, the chat
 * box and the chat input dialog. Each callback reads or moves modeValue, so its numeric order
 * governs which actions are allowed at each stage.
 */
class LiveHostActivity : LiveStreamHost(), StreamPublisher.Listener, OrientationDetector.Listener,
    BlsLiveHostScreenControllers.ControllerListener, ChatBoxAdapter.ItemClickListener, ChatInputDialog.Listener {
    /**
     * Backing map for findCachedViewById. It is created on the first lookup and lives as long as
     * the activity.
     */
    private var hostScreenMap: HashMap<Int, View?>? = null
    private lateinit var cameraPreview: GLSurfaceView
    /**
     * Set from the last flag given to startCreateStream. When true, a created stream opens the
     * popup with the stream key instead of publishing from the camera, and handleClose calls
     * endStream before finishing.
     */
    private var isStarted = false
    /**
     * The single publisher, built once by initPublisher and released in onDestroy. Every use goes
     * through ?., so calls made before it exists are skipped without error.
     */
    private var locales: StreamPublisher? = null
    /**
     * Ordered stage value. Checks such as ">= MODE_CONFIG_DONE" and "< MODE_SERVER_ERROR" depend
     * on the constants rising from 1 to 6.
     */
    private var modeValue = 0
    /**
     * Set only by startWebStreamMode. It gates listener registration in onResume and onPause, and
     * rotation handling in onOrientationChanged.
     */
    private var isLandscapeMode = false
    /**
     * Handle of the 30-second statistics loop, kept so that stopStatisticsTicker can cancel it
     * when the stream ends.
     */
    private var statisticsJob: Job? = null
    private var productList: List<ProductModel>? = null
    private lateinit var blsEndStreamHostScreen: BlsEndStreamHostScreen
    private lateinit var blsHostScreenController: BlsLiveHostScreenControllers
    private var endStreamData: EndStreamDataModel? = null
    private var isWebStreamStarted = false
    /**
     * onBeautyClick compares beautyState with this value (0) and with beautyOn (1) to decide which
     * way to toggle.
     */
    private var beautyOff = 0
    private var shopDialog: ShopDialog? = null
    private val tag = LiveHostActivity::class.simpleName
    private val defaultMode = 1
    private val beautyOn = 1
    /**
     * Starts at 1, equal to beautyOn, which matches initPublisher turning beauty on when the
     * publisher is created.
     */
    private var beautyState = 1
    private val permissionRequestCode = 1
    private var isInitial = true
    /**
     * The dialog is created on the first onChatInputClick with this activity as its listener, and
     * the same instance is reused afterwards.
     */
    private val chatInputDialog: ChatInputDialog by lazy {
        ChatInputDialog.newInstance(this)
    }
    private val inputMethodManager: InputMethodManager? by lazy {
        getSystemService("input_method") as InputMethodManager?
    }
    private var featureEnabled = true
    // Its getter's JVM name is its own: Context's hidden getUserId() has the plain one.
    @get:JvmName("hostUserId")
    private val userId: Int by lazy {
        // This field and the three user fields below are read from the current UserSession user on
        // first access and then kept for the life of the activity.
        UserSession.getInstance(this).currentUser().id()
    }
    private val userName: String by lazy {
        UserSession.getInstance(this).currentUser().name()
    }
    private val streamChannelId: String by lazy {
        UserSession.getInstance(this).currentUser().channelId()
    }
    private val streamChatToken: String by lazy {
        UserSession.getInstance(this).currentUser().chatToken()
    }
    /**
     * infoDefault and streamPassword store the title and password of the latest go-live request.
     */
    private var infoDefault = ""
    private var streamPassword = ""
    /**
     * Floating texts sent while live, each stamped with the elapsed stream time.
     * archiveChatMessages uploads them after the stream is saved.
     */
    private val archivedMessages = ArrayList<ChatMessageModel>()
    /**
     * Starts at SD. applyStreamQuality and the resolution picker replace it. Its width is sent to
     * createStream, and its bitrate and size go to the publisher.
     */
    private var resolution = Resolution.RESOLUTION_SD
    /**
     * Chosen on the pre-live screen. It drives shop button visibility and is passed to the live
     * controllers and the end screen.
     */
    private var streamingMode = StreamingMode.SIMPLE

    companion object {
        /**
         * Byte source read by decodeString. Single entries at indexes 3, 41, 71, 105, 150 and 188
         * are also read directly as arguments to decodeString.
         */
        @JvmField
        val ENCODED_STRINGS = byteArrayOf(44, -77, -116, 42, -25, 42, -45, 19, -3, -24, -3, 21, -31, 26, -38, 23,
            -13, -3, 29, -31, -37, 27, 23, -33, -34, 16, -41, 38, 23, -44, -37, 39, -50, 48, 14, -34, -10, -2, 26,
            -44, -22, 2, 45, -33, 4, -44, 50, -31, -14, 8, -40, 14, -2, -4, -25, 12, -3, -3, 27, -41, -38, 18, -27,
            39, -50, 36, 24, -31, -33, 11, -19, 22, -34, 28, -53, 37, -13, -3, -25, 24, 4, -12, -40, 6, 22, -4, -45,
            6, -27, 43, 14, -52, -25, 42, -42, 16, -2, 12, -56, 16, 24, -8, -39, 14, -4, 1, -45, 44, -38, -11, 59,
            -56, -16, 19, -27, 1, 14, -41, 9, 10, -2, 29, -59, 3, 23, 9, -60, 9, -17, 24, -29, 21, -31, 26, -47, 10,
            9, -38, 62, -49, 42, -24, -53, 12, 24, -38, -22, 26, -2, 12, 17, -46, 34, -25, -57, 17, 28, 9, -62, 5, 8,
            12, -56, 26, 13, -11, -47, 15, 8, 12, -56, 26, 2, 25, -58, 3, 43, -3, -62, -2, 16, 15, -5, -18, 5, -19,
            -2, 1, 0, 49, -56, -20, -5, 61, -24, -39, -22, 6, -18, 8, -16, -10, 32, -25, -15, 8, -1, -8, -23, -2, -5,
            8, -14, -11, 46, -52, -5, -1, -2, 1, -3, -24, 6, -11, -4, 6, -9, -1, -8)

        @JvmField
        val DEFAULT_CODE = 123

        /**
         * The stage values rise in order. Code elsewhere compares them with <, >= and ranges, so
         * adding a stage means choosing its number with those checks in mind.
         */
        private const val MODE_PRELIVE = 1
        private const val MODE_CONFIG_DONE = 2
        private const val MODE_LIVE = 3
        private const val MODE_END = 4
        private const val MODE_STREAM_HAS_BEEN_ENDED = 5
        private const val MODE_SERVER_ERROR = 6

        // Rebuilds a string from a slice of ENCODED_STRINGS.
        private fun decodeString(start: Short, count: Short, seed: Int): String {
            // The running value starts at 101 - 2*seed and the output length is 180 - count.
            // Reading starts one past 224 - start. For example, seed 3, count 170 and start 220
            // give a start value of 95, a length of 10, and a first read at index 5.
            var current = 101 - seed * 2
            val length = 180 - count
            var index = 224 - start
            val source = ENCODED_STRINGS
            val result = ByteArray(length)
            var position = 0
            if (source == null) {
                current = current + -length - 5
            }
            // Each turn writes the running value as one byte, and the Int is cut to its low 8
            // bits. Then it subtracts the next source byte and 5. A string of length n therefore
            // reads n - 1 source bytes.
            while (true) {
                index++
                result[position] = current.toByte()
                if (++position == length) {
                    // ISO-8859-1 maps each byte to exactly one char, so the string has exactly
                    // length characters.
                    return String(result, 0, length, Charsets.ISO_8859_1)
                }
                current = current + -source[index] - 5
            }
        }
    }

    override fun isFeatureEnabled(): Boolean {
        // Returns featureEnabled, which starts true and is not changed anywhere in this class.
        return featureEnabled
    }

    override fun attachBaseContext(context: Context?) {
        // Uses the application context of the incoming one. If the incoming context is null, the
        // helper calls are skipped and only super runs.
        val appContext: Context? = if (context != null) context.applicationContext else context
        if (appContext != null) {
            // Both classes are resolved through the protected class table and invoked reflectively.
            val protector = try {
                val classIndex = 178 - ((android.os.Process.getThreadPriority(0) + 20) shr 6)
                val classKey = ExpandableListView.getPackedPositionType(0L).toChar()
                val packedGroup = ExpandableListView.getPackedPositionForGroup(0)
                (ProtectedClassTable.lookup(classIndex, classKey,
                    (if (packedGroup < 0L) -1 else if (packedGroup == 0L) 0 else 1) + 25) as Class<*>)
                    .getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                // Method.invoke wraps anything the target throws in InvocationTargetException, so
                // the cause is rethrown to surface the helper's own exception. A throwable with no
                // cause is rethrown as it is.
                throw e.cause ?: e
            }
            // Both string arguments for the second helper come from decodeString, with count and
            // seed read from ENCODED_STRINGS. onCreate repeats the same two calls.
            val first = ENCODED_STRINGS[188].toShort()
            val firstArg = decodeString(221.toShort(), first, first.toByte().toInt())
            val data = ENCODED_STRINGS
            val second = data[188].toShort()
            val secondArg = decodeString(second, (second.toInt() or 0xaf).toShort(), data[71].toInt())
            try {
                val args = arrayOfNulls<Any>(4)
                // The array order must match the parameter types given to getMethod (Context,
                // String, String, int). The Int is boxed, and invoke unboxes it for the primitive
                // parameter.
                args[3] = -1320984155
                args[2] = secondArg
                args[1] = firstArg
                args[0] = appContext
                (ProtectedClassTable.lookup(143 - ImageFormat.getBitsPerPixel(0),
                    (-16777216 - Color.rgb(0, 0, 0)).toChar(), 34 - View.MeasureSpec.makeMeasureSpec(0, 0)) as Class<*>)
                    .getMethod("TargetApi", Context::class.java, String::class.java, String::class.java,
                        Int::class.javaPrimitiveType)
                    .invoke(protector, *args)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        // Runs after the helper calls and receives the original context, not the application
        // context.
        super.attachBaseContext(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // If no base context is attached, a Context is fetched from a static method whose class
        // and method names are produced by decodeString.
        var context: Context? = getBaseContext()
        if (context == null) {
            val data = ENCODED_STRINGS
            val holderClass = Class.forName(decodeString(data[3].toShort(), 154.toShort(), data[41].toInt()))
            val data1 = ENCODED_STRINGS
            context = holderClass.getMethod(decodeString(data1[150].toShort(), 162.toShort(), data1[105].toInt()))
                .invoke(null) as Context?
        }
        if (context != null) {
            context = context.applicationContext
        }
        if (context != null) {
            // Both classes are resolved through the protected class table and invoked reflectively.
            val protector = try {
                val actionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                (ProtectedClassTable.lookup((if (actionKeyTimeout < 0L) -1 else if (actionKeyTimeout == 0L) 0 else 1) + 177,
                    KeyEvent.keyCodeFromString("").toChar(), Color.green(0) + 25) as Class<*>)
                    .getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val first = ENCODED_STRINGS[188].toShort()
            val firstArg = decodeString(221.toShort(), first, first.toByte().toInt())
            val data = ENCODED_STRINGS
            val second = data[188].toShort()
            val secondArg = decodeString(second, (second.toInt() or 0xaf).toShort(), data[71].toInt())
            try {
                val args = arrayOfNulls<Any>(4)
                args[3] = -1320984155
                args[2] = secondArg
                args[1] = firstArg
                args[0] = context
                (ProtectedClassTable.lookup(View.resolveSize(0, 0) + 144, (TextUtils.indexOf("", '0') + 1).toChar(),
                    34 - (ViewConfiguration.getJumpTapTimeout() shr 16)) as Class<*>)
                    .getMethod("TargetApi", Context::class.java, String::class.java, String::class.java,
                        Int::class.javaPrimitiveType)
                    .invoke(protector, *args)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        // bindCameraPreview must come before initPublisher, because the publisher is built with
        // cameraPreview. applyStreamQuality sets the resolution before the picker or the publisher
        // read it.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.bls_activity_host)
        bindCameraPreview()
        applyStreamQuality()
        // The stage is set before any pre-live callback can call startCreateStream, whose guard
        // reads it.
        modeValue = MODE_PRELIVE
        initPublisher()
        setupPreLiveScreen()
        setupCloseButton()
        setupExtraViews()
        setupExtraListeners()
        setupBaseViews()
        setupBaseObservers()
        setupShopButton()
    }

    override fun onResume() {
        var context: Context? = getBaseContext()
        if (context == null) {
            val data = ENCODED_STRINGS
            val holderClass = Class.forName(decodeString(data[3].toShort(), 154.toShort(), data[41].toInt()))
            val data1 = ENCODED_STRINGS
            context = holderClass.getMethod(decodeString(data1[150].toShort(), 162.toShort(), data1[105].toInt()))
                .invoke(null) as Context?
        }
        if (context != null) {
            context = context.applicationContext
        }
        if (context != null) {
            // Both classes are resolved through the protected class table and invoked reflectively.
            val protector = try {
                val threadTime = SystemClock.currentThreadTimeMillis()
                (ProtectedClassTable.lookup((if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1) + 177,
                    TextUtils.getCapsMode("", 0, 0).toChar(), 24 - TextUtils.indexOf("", '0', 0)) as Class<*>)
                    .getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            try {
                val args = arrayOf<Any?>(context)
                val classIndex = AndroidCharacter.getMirror('0').code + 96
                val packedChild = ExpandableListView.getPackedPositionForChild(0, 0)
                (ProtectedClassTable.lookup(classIndex,
                    ((if (packedChild < 0L) -1 else if (packedChild == 0L) 0 else 1) + 1).toChar(),
                    34 - TextUtils.getCapsMode("", 0, 0)) as Class<*>)
                    .getMethod("ClientTransaction", Context::class.java)
                    .invoke(protector, *args)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        // Every resume resumes the publisher on the preview and registers the orientation listener
        // again when in landscape. It also re-checks permissions, so the camera preview starts on
        // the first resume that finds them granted.
        super.onResume()
        locales?.resume(cameraPreview)
        if (isLandscapeMode) {
            registerOrientationListener()
        }
        checkPermissions()
    }

    override fun onPause() {
        var context: Context? = getBaseContext()
        if (context == null) {
            val data = ENCODED_STRINGS
            val holderClass = Class.forName(decodeString(data[3].toShort(), 154.toShort(), data[41].toInt()))
            val data1 = ENCODED_STRINGS
            context = holderClass.getMethod(decodeString(data1[150].toShort(), 162.toShort(), data1[105].toInt()))
                .invoke(null) as Context?
        }
        if (context != null) {
            context = context.applicationContext
        }
        if (context != null) {
            // Both classes are resolved through the protected class table and invoked reflectively.
            val protector = try {
                (ProtectedClassTable.lookup((ViewConfiguration.getScrollDefaultDelay() shr 16) + 178,
                    (TextUtils.indexOf("", '0', 0) + 1).toChar(),
                    25 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)) as Class<*>)
                    .getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            try {
                val args = arrayOf<Any?>(context)
                (ProtectedClassTable.lookup((ViewConfiguration.getKeyRepeatTimeout() shr 16) + 144,
                    TextUtils.getOffsetBefore("", 0).toChar(),
                    34 - (android.os.Process.myPid() shr 22)) as Class<*>)
                    .getMethod("value", Context::class.java)
                    .invoke(protector, *args)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        // Once the stage reaches MODE_END, the controller status is set to 0 on pause.
        ViewUtils.hideKeyboard(cameraPreview)
        if (modeValue >= MODE_END) {
            blsHostScreenController.updateStatus(0)
        }

        // The listener is unregistered while paused, so rotation callbacks stop until onResume
        // registers it again.
        if (isLandscapeMode) {
            unregisterOrientationListener()
        }
        locales?.pause()
        super.onPause()
    }

    override fun onOrientationChanged(orientation: Int) {
        if (!isLandscapeMode) return
        // The rotation is mirrored: a device angle of 90 sets 270, and 270 sets 90. Other angles,
        // such as 0 or 180, leave the current rotation unchanged.
        if (orientation == 90) {
            locales?.setRotateDegrees(270)
        } else if (orientation == 270) {
            locales?.setRotateDegrees(90)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request codes 101 and 102 both reload the view model and then call handleResult with 5
        // and 2 respectively. Any other code goes to activityResultHandler() and then to super.
        when (requestCode) {
            101 -> {
                viewModel().reload()
                handleResult(5)
            }
            102 -> {
                viewModel().reload()
                handleResult(2)
            }
            else -> {
                activityResultHandler().onActivityResult(requestCode, resultCode, data)
                super.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    override fun onDestroy() {
        // The publisher is released before super.onDestroy. It is not set to null, so locales must
        // not be used after this point.
        releasePublisher()
        super.onDestroy()
    }

    override fun onBackPressed() {
        // Back goes through handleClose. While live, this shows the end-stream confirmation
        // instead of leaving at once.
        handleClose()
    }

    private fun bindCameraPreview() {
        cameraPreview = findViewById(R.id.cameraPreview)
    }

    private fun applyStreamQuality() {
        updateShopButtonVisibility()
        LogUtil.debug("config.streamQuality " + streamConfig().streamQuality())
        // Maps the configured quality to a resolution. For example, 3 gives HD and 4 gives FHD,
        // while 2 and any unknown value such as 0 or 7 give SD.
        resolution = when (streamConfig().streamQuality()) {
            2 -> Resolution.RESOLUTION_SD
            3 -> Resolution.RESOLUTION_HD
            4 -> Resolution.RESOLUTION_FHD
            else -> Resolution.RESOLUTION_SD
        }
    }

    private fun updateShopButtonVisibility() {
        val btnShop = findCachedViewById(R.id.blsShopBtn) as ImageButton
        // The button is shown only when the shop is enabled and the mode is ADVANCE. INVISIBLE
        // keeps its layout space, so toggling it does not move other views.
        btnShop.visibility =
            if (streamConfig().isShopEnabled() && streamingMode == StreamingMode.ADVANCE) View.VISIBLE else View.INVISIBLE
    }

    private fun setupPreLiveScreen() {
        (findCachedViewById(R.id.blsPreLiveScreen) as BlsPreLiveScreen).setCallback(object : BlsPreLiveScreen.Callback {
            override fun onBeautyToggle() {
                onBeautyClick()
            }

            override fun onModeChanged(mode: StreamingMode) {
                streamingMode = mode
                updateShopButtonVisibility()
            }

            override fun onGoLive(title: String, password: String, isUpcoming: Boolean, isFacebook: Boolean) {
                startCreateStream(title, password, isUpcoming, isFacebook)
            }

            override fun onGoLiveWithOptions(title: String, password: String, isUpcoming: Boolean, isFacebook: Boolean, isEnable2KResolutionWeb: Boolean) {
                startCreateStream(title, password, isUpcoming, isEnable2KResolutionWeb)
            }

            override fun onCameraSwitch() {
                onSwitchCameraClick()
            }

            override fun onResolutionClick() {
                ResolutionPickerDialog().apply {
                    setResolution(this@LiveHostActivity.resolution)
                    setListener(object : ResolutionPickerDialog.Listener {
                        override fun onResolutionSelected(resolution: Resolution) {
                            // FHD needs isFhdAllowed. Without it, the upgrade dialog opens and
                            // both the resolution and the video config stay as they were.
                            if (resolution == Resolution.RESOLUTION_FHD && !streamConfig().isFhdAllowed()) {
                                showResolutionUpgradeDialog()
                            } else {
                                this@LiveHostActivity.resolution = resolution
                                applyVideoConfig()
                            }
                        }
                    })
                    show(supportFragmentManager, "javaClass")
                }
            }

        })
    }

    private fun initPublisher() {
        // Builds the publisher only once. It starts with beauty on, which matches the initial
        // beautyState.
        if (locales == null) {
            locales = StreamPublisher.create(this, cameraPreview).apply {
                setListener(this@LiveHostActivity)
                enableBeauty()
            }
        }
    }

    private fun applyVideoConfig() {
        // Sends bitrate, width and height to the publisher and updates the pre-live label. Without
        // a publisher, neither step happens.
        locales?.let {
            it.setVideoConfig(resolution.videoBitRate, resolution.width, resolution.height)
            (findCachedViewById(R.id.blsPreLiveScreen) as BlsPreLiveScreen).setResolution(resolution)
            LogUtil.debug("changeVideoConfig || ${resolution.videoBitRate} | ${resolution.width}p")
        }
    }

    private fun setupEndStreamListeners() {
        blsEndStreamHostScreen.setListeners(object : BlsEndStreamHostScreen.Listener {
            // On a limited plan, choosing "yes" opens the upgrade dialog instead of saving.
            // Otherwise the stream is saved, and the chat archive follows.
            override fun onYesClick() {
                if (appConfig().isLimitedPlan()) {
                    showSaveUpgradeDialog()
                } else {
                    saveStream()
                }
            }

            override fun onNoClick() {
                // handleClose runs before onStreamFinished(false). At the ended stages it only
                // calls finish, which does not stop the code that follows.
                handleClose()
                onStreamFinished(false)
            }

        })
    }

    private fun startCreateStream(title: String, password: String, isUpcoming: Boolean, isFacebook: Boolean) {
        // A second tap while creation is pending is ignored, because the stage is already at least
        // MODE_CONFIG_DONE. Error results reset it to MODE_PRELIVE so the host can retry.
        if (modeValue >= MODE_CONFIG_DONE) return
        modeValue = MODE_CONFIG_DONE
        infoDefault = title
        streamPassword = password
        isStarted = isFacebook
        requestCreateStream(title, password, streamingMode, isUpcoming)
    }

    private fun setupCloseButton() {
        // Uses the layout from the close-button config, or the default one when the config or its
        // value is absent (0). Either layout must contain a view with id ibCloseStream.
        val closeActionId = appConfig().closeButtonConfig()?.layoutRes() ?: 0
        val id = if (closeActionId == 0) R.layout.bls_view_close_button else closeActionId
        val stub = findViewById<ViewStub>(R.id.vsCloseButton)
        stub.layoutResource = id
        val cancelButton = stub.inflate().findViewById<View>(R.id.ibCloseStream)
        cancelButton.setOnClickListener {
            handleClose()
        }
    }

    private fun showLiveControllers() {
        // The stub can be found only until it is inflated, because inflate replaces it in the
        // hierarchy. So only the first call inflates the controllers and wires their listeners,
        // and later calls just reapply the mode and the live flag.
        if (findViewById<ViewStub>(R.id.vsControllers) != null) {
            val stub = findViewById<ViewStub?>(R.id.vsControllers)
            stub!!.inflate()

            blsHostScreenController = findViewById(R.id.blsHostScreenController)
            blsHostScreenController.setDurationLimitation(-1L)
            blsHostScreenController.setListeners(this@LiveHostActivity)
            blsHostScreenController.setChatBoxItemClickListener(this@LiveHostActivity)
            // The limit comes from durationLimit(). It is -1 when there is no limit object.
            blsHostScreenController.setDurationLimitation(durationLimit()?.maxDuration() ?: -1L)
            blsHostScreenController.setTimerListener(object : TimerView.OnTickListener {
                override fun onTick() {
                    handleDurationLimit()
                }
            })
        }
        blsHostScreenController.applyStreamingMode(streamingMode)
        blsHostScreenController.setLive(true)
        (findCachedViewById(R.id.blsPreLiveScreen) as BlsPreLiveScreen).visibility = View.GONE
    }

    private fun handleDurationLimit() {
        // The publisher stops before the dialog opens. Pressing OK then calls endStream(21), which
        // still acts because the stage is MODE_END.
        locales?.stopStream("")
        viewModel().onDurationLimitReached()
        showDurationLimitDialog()
    }

    private fun showDurationLimitDialog() {
        MessageDialog.Builder().apply {
            setTitle(getString(R.string.bls_stream_duration_limitation_title))
            setMessage(getString(R.string.bls_stream_duration_limitation_message))
            setPositiveText(getString(R.string.bls_btn_text_ok))
            setPositiveListener(object : MessageDialog.PositiveListener {
                override fun onPositiveClick() {
                    endStream(21)
                }
            })
        }.build().show(this)
    }

    private fun registerOrientationListener() {
        OrientationDetector.getInstance(this).register(this)
    }

    private fun unregisterOrientationListener() {
        OrientationDetector.getInstance(this).unregister(this)
    }

    private fun requestCreateStream(liveTitle: String, livePassword: String, liveMode: StreamingMode, isEnable2KResolutionWeb: Boolean) {
        LogUtil.debug("call createStream with $liveTitle and ***")
        // The observer runs for every emission of the result, including InProgress. The mode is
        // sent as its ordinal, and the resolution as its width.
        viewModel().createStream(liveTitle, livePassword, liveMode.ordinal, resolution.width, isEnable2KResolutionWeb)
            .observe(this) { result ->
                LogUtil.debugTag(tag, "createStream result $result")
                when (result) {
                    is ResultWrapper.Success -> {
                        // Landscape web mode is set up before onStreamCreated, so the orientation
                        // listener and rotation are active before broadcasting starts.
                        if (isEnable2KResolutionWeb) {
                            startWebStreamMode()
                        }
                        onStreamCreated(result.data)
                    }
                    is ResultWrapper.GenericError -> {
                        modeValue = MODE_PRELIVE
                        // Code 1424 shows the server's message, with an empty string when there is
                        // none. Any other code shows a generic text with the code.
                        if (result.code != 1424) {
                            ContextUtils.showToast(this, "Create Stream Error : ${result.code}", 1)
                        } else {
                            ContextUtils.showToast(this, result.message ?: "", 1)
                        }
                    }
                    ResultWrapper.InProgress -> {
                        // do nothing
                    }
                    // A network error resets the stage so that go-live can be pressed again,
                    // without showing any message.
                    ResultWrapper.NetworkError -> modeValue = MODE_PRELIVE
                }
            }
    }

    private fun startWebStreamMode() {
        isLandscapeMode = true
        isWebStreamStarted = true
        (findCachedViewById(R.id.blsPreLiveScreen) as BlsPreLiveScreen).visibility = View.GONE

        registerOrientationListener()
        // An initial rotation of 90 matches the forced landscape. onOrientationChanged adjusts it
        // from then on.
        locales?.setRotateDegrees(90)
        ActivityUtils.setLandscape(this)
    }

    private fun onStreamCreated(model: StreamModel) {
        setCurrentStream(model)

        // Status 1 only logs and falls through. Status 2 shows the end screen and returns, which
        // leaves the stage at MODE_CONFIG_DONE, so handleClose will finish without asking for
        // confirmation.
        if (model.status == 1) {
            LogUtil.debug("not recorded stream")
        } else if (model.status == 2) {
            showEndStreamLayout("streamEnded")
            return
        }

        modeValue = MODE_LIVE
        LogUtil.debug("createStream Success")
        val stream = currentStream()
        if (stream != null) {
            val slug = stream.slug
            // The external-encoder path shows the stream key and waits for Start. The camera path
            // starts publishing, and a later onStreamInfo with code 0 calls startLive.
            if (isStarted) {
                showObsPopup()
            } else {
                startBroadcast(slug)
            }
        }
    }

    private fun showObsPopup() {
        currentStream()?.slug?.let { slug ->
            if (slug.isBlank()) return
            ObsPopup.Builder()
                .setTitle(getString(R.string.bls_title_obs_popup))
                .setStreamKey(slug)
                .setCopyLabel(getString(R.string.bls_label_copy))
                .setStartLabel(getString(R.string.bls_label_start))
                .setListener(object : ObsPopup.Listener {
                    override fun onStartClick() {
                        startLive()
                    }
                })
                .build()
                .show(this)
        }
    }

    private fun startBroadcast(slug: String?) {
        // On a limited plan, the URL format receives a prefix and the slug. Otherwise it receives
        // only the slug, so the two formats must expect those argument counts.
        val broadcastURL = if (appConfig().isLimitedPlan()) {
            String.format(BroadcastConfig.getInstance().urlFormat(), BroadcastConfig.getInstance().prefix(), slug)
        } else {
            String.format(BroadcastConfig.getInstance().urlFormat(), slug)
        }
        LogUtil.debug("Start Live Stream with slug : $slug and broadcastURL : $broadcastURL ")
        locales?.startStream(broadcastURL)
    }

    private fun beginStream() {
        // The statistics ticker starts only when the server returns true. Errors and false results
        // leave it stopped.
        if (currentStream() == null) return
        viewModel().beginStream(currentStream()?.slug!!).observe(this) { result ->
            when (result) {
                is ResultWrapper.Success -> {
                    if (result.data) {
                        LogUtil.debug("beginStream success ${result.data}")
                        startStatisticsTicker()
                    }
                }
                is ResultWrapper.GenericError -> {
                }
                ResultWrapper.InProgress -> {
                    // do nothing
                }
                ResultWrapper.NetworkError -> {
                    // do nothing
                }
            }
        }
    }

    fun startLive() {
        // Runs from the publisher's code 0 or from the popup's Start, and needs a current stream.
        // MODE_END is set before the controllers appear, so onStreamStats and onPause treat the
        // activity as live.
        beginStream()
        modeValue = MODE_END

        val hostUserId = userId
        val hostUserName = userName
        val channelId = streamChannelId
        val chatToken = streamChatToken
        val streamSlug = currentStream()!!.slug
        // Chat connects with the host's id, name, channel and token and the stream slug. The host
        // name is passed twice.
        viewModel().connectChat(hostUserId, hostUserName, "riley", channelId, chatToken, streamSlug, hostUserName)

        onStreamStarted(streamSlug)
        showLiveControllers()
        trackStream(streamSlug)
        // Keeps the screen on while the activity is live.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    private fun startStatisticsTicker() {
        // Fetches statistics every 30000 ms in lifecycleScope. The loop therefore also ends when
        // the activity is destroyed, not only through stopStatisticsTicker.
        statisticsJob = PeriodicTask.repeat(lifecycleScope, periodMillis = 30000L) {
            fetchStatistics()
        }
    }

    private fun stopStatisticsTicker() {
        statisticsJob?.cancel(CancellationException("stop the statistics coroutine due to stream ended"))
    }

    private fun fetchStatistics() {
        if (currentStream() == null) return
        viewModel().getStreamStatistics(currentStream()!!.slug).observe(this) { result ->
            when (result) {
                is ResultWrapper.Success -> {
                    val streamStat = result.data
                    LogUtil.debug("BeLiveHostActivity | Stream Stats : ${streamStat.viewCount} ${streamStat.likeCount} | ${streamStat.duration}")
                    blsHostScreenController.updateStatistics(streamStat)
                    viewModel().updateStatistics(streamStat)
                    onStatisticsUpdated(streamStat)
                    // Status 2 ends the stream with reason 51, and status 3 with reason 5. The
                    // first endStream moves the stage past MODE_END, so later ticks that report
                    // the same status do nothing.
                    if (streamStat.status == 2) {
                        endStream(51)
                    } else if (streamStat.status == 3) {
                        endStream(5)
                    }
                }
                is ResultWrapper.GenericError -> {
                }
                ResultWrapper.InProgress -> {
                    // do nothing
                }
                ResultWrapper.NetworkError -> {
                    // do nothing
                }
            }
        }
    }

    private fun setupShopButton() {
        // Without the shop feature, the button only shows an upgrade toast and no product request
        // is made.
        if (!appConfig().shopFeature().isAvailable()) {
            (findCachedViewById(R.id.blsShopBtn) as ImageButton).setOnClickListener {
                ContextUtils.showToast(this, getString(R.string.shop_button_upgrade), 0)
            }
            return
        }

        (findCachedViewById(R.id.blsShopBtn) as ImageButton?)?.setOnClickListener {
            // Before creation there is no stream slug, so products come from the user. Afterwards
            // they come from the current stream once it is set.
            if (modeValue <= MODE_PRELIVE || currentStream() == null) {
                shopViewModel().getProductsByUser(userId).observe(this) { result ->
                    when (result) {
                        is ResultWrapper.Success -> {
                            productList = result.data
                            openShop()
                        }

                        is ResultWrapper.GenericError -> {

                        }

                        ResultWrapper.InProgress -> {

                        }

                        ResultWrapper.NetworkError -> {

                        }
                    }
                }
            } else {
                shopViewModel().getProductsByStream(currentStream()!!.slug).observe(this) { result ->
                    when (result) {
                        is ResultWrapper.Success -> {
                            productList = result.data
                            openShop()
                        }

                        is ResultWrapper.GenericError -> {

                        }

                        ResultWrapper.InProgress -> {

                        }

                        ResultWrapper.NetworkError -> {

                        }
                    }
                }
            }
        }
    }

    private fun openShop() {
        LogUtil.debug("openLiveCommerceShop called")
        // The dialog is built once, and the slug, channel and order-button label are captured at
        // that moment. Later calls only replace the product list and show the dialog again.
        if (shopDialog == null) {
            val channelId = streamChannelId
            val streamSlug = currentStream()?.slug
            val orderButtonLabel = currentStream()?.liveShopOrderButtonNowLabel
            shopDialog = ShopDialog.newInstance(streamSlug, channelId, true, orderButtonLabel)
            shopDialog?.setListener(object : ShopDialog.Listener {
                private var highlightRunnable: Runnable? = null

                override fun onProductUrlClick(url: String) {
                    ActivityUtils.openUrl(this@LiveHostActivity, url)
                    dismissShop()
                }

                override fun onAddedToCart() {
                    // Each add-to-cart highlights the shop button for 1000 ms. The previous
                    // runnable is handed over, and its replacement is kept for the next call.
                    highlightRunnable = ViewUtils.scheduleHighlight(
                        findCachedViewById(R.id.blsShopBtn) as ImageButton, 1000L, highlightRunnable)
                }

                override fun onProductsChanged(list: List<ProductModel>?) {}

            })
        }
        shopDialog?.setProducts(productList)
        shopDialog?.show(supportFragmentManager, ShopDialog::class.java.name)
    }

    private fun dismissShop() {
        shopDialog?.dismissAllowingStateLoss()
    }

    private fun checkPermissions() {
        if (!isFinishing && !isDestroyed) {
            // The camera preview starts only when both CAMERA and RECORD_AUDIO are granted.
            // Storage is requested along with them but is not checked here.
            if (ActivityCompat.checkSelfPermission(
                    this,
                    CAMERA
                ) != PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(
                    this,
                    RECORD_AUDIO
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                // Runtime requests exist only from Android M onward. Older versions log the
                // problem and show a long toast instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    val perms = arrayOf(CAMERA, RECORD_AUDIO, READ_EXTERNAL_STORAGE)
                    ActivityCompat.requestPermissions(this, perms, permissionRequestCode)
                } else {
                    Log.e(
                        tag,
                        "No CAMERA or AudioRecord or Storage permission, please check"
                    )
                    Toast.makeText(
                        this,
                        "No CAMERA or AudioRecord or Storage permission, please check",
                        Toast.LENGTH_LONG
                    ).show()
                }
                return
            }
            // ready to go
            locales?.startCameraPreview()
        }
    }

    private fun handleClose() {
        // At MODE_LIVE or MODE_END, the host must confirm first. Every other stage finishes the
        // activity directly.
        if (modeValue == MODE_LIVE || modeValue == MODE_END) {
            ActivityUtils.hideKeyboard(this)
            showEndStreamConfirm()
        } else {
            if (isStarted) {
                endStream(0)
            }
            finish()
        }
    }

    private fun endStream(reason: Int) {
        // At MODE_LIVE the stream is created but startLive has not yet run, so only the server end
        // and chat disconnect happen. The stage and the screen stay unchanged.
        if (modeValue == MODE_LIVE) {
            requestEndStream(reason)
            viewModel().disconnectChat()
        } else if (modeValue in MODE_LIVE until MODE_STREAM_HAS_BEEN_ENDED) {
            modeValue = MODE_STREAM_HAS_BEEN_ENDED
            stopPublishing("user ended stream")
            requestEndStream(reason)
            stopStatisticsTicker()
            viewModel().disconnectChat()
            ContextUtils.showMessage(this, "host end staream manual", 1)
            showEndStreamLayout()
        }
    }

    private fun saveStream() {
        // On success, the chat archive is uploaded first, then onStreamFinished(true) runs. Errors
        // show the server message as a short toast.
        viewModel().saveStream(currentStream()!!.slug).observe(this) { result ->
            when (result) {
                is ResultWrapper.Success -> {
                    archiveChatMessages()
                    onStreamFinished(true)
                }
                is ResultWrapper.GenericError -> {
                    Toast.makeText(this, result.message, Toast.LENGTH_SHORT).show()
                }
                ResultWrapper.InProgress -> {
                    // do nothing
                }
                ResultWrapper.NetworkError -> {
                    // do nothing
                }
            }
        }
    }

    private fun archiveFloatingText(floatingTextModel: FloatingTextModel) {
        // Rebuilds the text under the host's id, name and channel, keeping only its content, color
        // and position.
        val mess: ChatMessageModel =
            FloatingTextModel(userId, userName, streamChannelId,
                floatingTextModel.floatingTextContent, floatingTextModel.colorCode,
                floatingTextModel.position
            )
        addArchivedMessage(mess)
    }

    private fun addArchivedMessage(model: ChatMessageModel) {
        archivedMessages.add(model.apply {
            // The time stamp is the controller's elapsed stream time, so this needs the live
            // controllers to have been shown.
            archivedTime = blsHostScreenController.elapsedTime()
        })
    }

    private fun archiveChatMessages() {
        // With nothing to archive, the upload is skipped and the stream is treated as saved at
        // once.
        if (archivedMessages.isEmpty()) {
            onStreamSaved()
            return
        }

        viewModel().archiveMessages(currentStream()!!.slug, archivedMessages).observe(this) { result ->
            when (result) {
                is ResultWrapper.Success -> {
                    onStreamSaved()
                }
                is ResultWrapper.GenericError -> {
                    Toast.makeText(this, result.message, Toast.LENGTH_LONG).show()
                }
                ResultWrapper.InProgress -> {
                    // do nothing
                }
                ResultWrapper.NetworkError -> {
                    // do nothing
                }
            }
        }
    }

    private fun onStreamSaved() {
        Toast.makeText(this, getString(R.string.message_stream_saved), Toast.LENGTH_SHORT).show()
        // At the ended stages, handleClose just finishes the activity.
        handleClose()
    }

    private fun showResolutionUpgradeDialog() {
        MessageDialog.Builder().apply {
            setTitle("")
            setMessage(getString(R.string.bls_require_upgrade_for_high_stream_resolution_message))
            setPositiveText(getString(R.string.bls_label_find_out_more))
            setCancelable(true)
            setPositiveListener(object : MessageDialog.PositiveListener {
                override fun onPositiveClick() {
                    openPricing()
                }
            })
        }.build().show(this)
    }

    private fun showSaveUpgradeDialog() {
        MessageDialog.Builder().apply {
            setTitle("")
            setMessage(getString(R.string.bls_require_upgrade_for_saving_stream_message))
            setPositiveText(getString(R.string.bls_label_find_out_more))
            setCancelable(true)
            setPositiveListener(object : MessageDialog.PositiveListener {
                override fun onPositiveClick() {
                    openPricing()
                }
            })
            setNegativeListener(object : MessageDialog.NegativeListener {
                override fun onNegativeClick() {
                    handleClose()
                }
            })
        }.build().show(this)
    }

    private fun openPricing() {
        ActivityUtils.openUrl(this, getString(R.string.bls_website_pricing))
    }

    private fun showEndStreamConfirm() {
        // Without a current stream nothing is shown. The dialog cannot be cancelled, so the host
        // must pick End or the negative choice.
        if (currentStream() == null) return
        ConfirmDialog.Builder().setTitle(getString(R.string.app_name)).setMessage(getString(R.string.are_you_sure_you_want_to_end_this_stream))
            .setPositiveText(getString(R.string.end_stream)).setCancelable(false).setPositiveListener(object : ConfirmDialog.PositiveListener {
                override fun onPositiveClick() {
                    endStream(0)
                }

            }).setNegativeListener(object : ConfirmDialog.NegativeListener {
                override fun onNegativeClick() {
                    onEndStreamCancelled()
                }

            }).build()
            .show(this)
    }

    private fun requestEndStream(reason: Int) {
        // The end data reaches the end screen and onStreamEnded with the given reason. A 404 moves
        // the stage to MODE_SERVER_ERROR. Other errors change nothing.
        viewModel().endStream(currentStream()!!.slug).observe(this) { result ->
            when (result) {
                is ResultWrapper.Success -> {
                    val endData = result.data
                    LogUtil.debug("End Stream : viewCount : ${endData.viewCount}")
                    setEndStreamData(endData)
                    onStreamEnded(reason, currentStream()!!.slug, endData)
                }
                is ResultWrapper.GenericError -> {
                    if (result.code == 404) {
                        modeValue = MODE_SERVER_ERROR
                    }
                }
                ResultWrapper.InProgress -> {
                    // do nothing
                }
                ResultWrapper.NetworkError -> {
                    // do nothing
                }
            }
            // Runs after every emission, including InProgress and network errors, not only after
            // the final result.
            viewModel().onEndStreamResult()
        }
    }

    private fun showEndStreamLayout(errorMessage: String = "") {
        LogUtil.info("EndStreamLayout!!!")
        ChatInputDialog.hide(this)

        // The end screen is inflated once, following the same stub rule as the controllers. Later
        // calls reuse it and set its mode and listeners again.
        if (findViewById<ViewStub>(R.id.vsEndStream) != null) {
            val stub = findViewById<ViewStub?>(R.id.vsEndStream)
            stub?.inflate()

            blsEndStreamHostScreen = findViewById(R.id.blsEndStreamHostScreen)
        }
        blsEndStreamHostScreen.setStreamingMode(streamingMode)
        setupEndStreamListeners()
    }

    private fun setEndStreamData(data: EndStreamDataModel) {
        endStreamData = data
        // Data can arrive before the end screen exists. In that case it is kept only in
        // endStreamData and is not pushed to the screen here.
        if (::blsEndStreamHostScreen.isInitialized) {
            blsEndStreamHostScreen.setData(data)
        }
    }

    private fun stopPublishing(reason: String) {
        // The publisher is stopped only when the stage is below MODE_SERVER_ERROR. The stage is
        // then fixed at MODE_SERVER_ERROR and the controllers leave the live state.
        if (modeValue < MODE_SERVER_ERROR) {
            locales?.stopStream("stop stream")
        }
        modeValue = MODE_SERVER_ERROR
        blsHostScreenController.setLive(false)
    }

    private fun releasePublisher() {
        locales?.release()
    }

    override fun onStreamInfo(code: Int, infoMessage: String) {
        // Twelve listed negative codes go to onStreamError, and code 0 starts the live session.
        // Any other code is ignored.
        when (code) {
            -4004, -4003, -4001, -4000, -1004, -1003,
            -2007, -2006, -2005, -2003, -2002, -2001
            -> onStreamError(code)
            0 -> startLive()
        }
    }

    override fun onSwitchCameraClick() {
        locales?.switchCamera()
    }

    override fun onBeautyClick() {
        locales?.let { locales ->
            if (beautyState == beautyOff) {
                beautyState = beautyOn
                locales.enableBeauty()
                if (!::blsHostScreenController.isInitialized) {
                    (findCachedViewById(R.id.blsPreLiveScreen) as BlsPreLiveScreen).setBeautyEnabled(true)
                } else {
                    blsHostScreenController.setBeautyEnabled(true)
                }
                ContextUtils.showToast(this, "Beauty Mode On", 0)
            } else {
                beautyState = beautyOff
                locales.disableBeauty()
                if (!::blsHostScreenController.isInitialized) {
                    (findCachedViewById(R.id.blsPreLiveScreen) as BlsPreLiveScreen).setBeautyEnabled(false)
                } else {
                    blsHostScreenController.setBeautyEnabled(false)
                }
                ContextUtils.showToast(this, "Beauty Mode Off", 0)
            }
        }
    }

    override fun onChatInputClick() {
        // The dialog opens with the text currently in the chat holder. onTextChanged writes typed
        // text back into that holder.
        chatInputDialog.show(this, (findCachedViewById(R.id.tvChatInputHolder) as CustomFontTextView).text.toString())
    }

    override fun onShareClick() {
        // Unless on a limited plan, host options open directly. On a limited plan, an options
        // dialog offers share, invite, settings, web stream and host options.
        if (!appConfig().isLimitedPlan()) {
            showHostOptions()
            return
        }

        StreamOptionsDialog.newInstance().run {
            setListener(object : StreamOptionsDialog.Listener {
                override fun onShareClick() {
                    this@LiveHostActivity.shareStream()
                }

                override fun onInviteClick() {
                    this@LiveHostActivity.inviteViewers()
                }

                override fun onSettingsClick() {
                    this@LiveHostActivity.openStreamSettings()
                }

                override fun onWebStreamClick() {
                    // Opens the stream's web URL only when one is present.
                    currentStream()?.webStreamUrl?.let { ContextUtils.openLink(this@LiveHostActivity, it) }
                }

                override fun onHostOptionsClick() {
                    this@LiveHostActivity.showHostOptions()
                }
            })
            show(supportFragmentManager, "javaClass")
        }
    }

    override fun onFloatingTextMoved(floatingTextModel: FloatingTextModel) {
        // Shows the text locally, sends it with an empty observer that only subscribes, and then
        // archives it for saving.
        viewModel().showFloatingText(floatingTextModel)
        viewModel().sendFloatingText(floatingTextModel, currentStream()!!.slug).observe(this, Observer { })
        archiveFloatingText(floatingTextModel)
    }

    override fun onSendMessage(message: String) {
        viewModel().sendMessage(message)
    }

    override fun onTextChanged(text: String) {
        (findCachedViewById(R.id.tvChatInputHolder) as CustomFontTextView).text = text
    }

    override fun onStreamStats(value: Int, min: Int, max: Int) {
        // Ignored until MODE_END. Only max is passed to the controllers, as their first argument.
        if (modeValue < MODE_END) return
        blsHostScreenController.updateNetworkQuality(max, 0)
    }

    private fun setupExtraViews() {}

    private fun setupExtraListeners() {}

    private fun onEndStreamCancelled() {}

    // Caches looked-up views by id.
    override fun findCachedViewById(id: Int): View? {
        if (hostScreenMap == null) {
            hostScreenMap = HashMap()
        }
        // A miss is stored as null, but a null entry reads the same as a missing one. So an id
        // that was not found is looked up again on every call.
        var view = hostScreenMap?.get(id)
        if (view == null) {
            view = findViewById(id)
            hostScreenMap?.put(id, view)
        }
        return view
    }

    override fun getBaseContext(): Context? {
        return super.getBaseContext()
    }

    override fun getApplicationContext(): Context? {
        return super.getApplicationContext()
    }

    override fun getResources(): Resources {
        return super.getResources()
    }

}
