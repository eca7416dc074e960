package app

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.opengl.GLSurfaceView
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.OrientationEventListener
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import com.belsarel.core_lib.model.User
import com.facebook.CallbackManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.getViewModel
import sg.galreno.lib.core.model.EndStreamDataModel
import sg.galreno.lib.core.model.ProductModel
import sg.galreno.lib.core.model.Resolution
import sg.galreno.lib.core.model.ResultWrapper
import sg.galreno.lib.core.model.StreamModel
import sg.galreno.lib.core.model.StreamStatisticModel
import streamer.LiveStreamer

// What the SDK host screen (LiveHostActivity) calls, under the names it calls.

typealias StreamService = o.StreamService

/**
 * The host screen's base: stream.BaseStreamActivity (the view models, the current stream, the
 * share helpers and the host app's listeners) under the names the host calls.
 */
abstract class LiveStreamHost : stream.BaseStreamActivity() {
    open fun isFeatureEnabled(): Boolean = true

    fun viewModel(): o.StreamViewModel = streamViewModel

    fun shopViewModel(): ProductViewModel = getViewModel()

    fun currentStream(): StreamModel? = streamModel

    fun setCurrentStream(model: StreamModel?) = setStreamModelValue(model)

    fun streamConfig(): StreamingConfig = StreamingConfig.getInstance()

    fun appConfig(): StreamingConfig = StreamingConfig.getInstance()

    fun durationLimit(): StreamingConfig.DurationLimit? = streamConfig().durationLimit()

    fun setupBaseViews() = refreshViews()

    /** The chat's lost-connection snackbar. */
    fun setupBaseObservers() = postMessage()

    /** Share results reach the host app as stream events. */
    fun handleResult(code: Int) = forwardIndex(code)

    fun activityResultHandler(): CallbackManager = getCallbackManager()

    fun onStreamStarted(slug: String) = forwardSlug(slug)

    fun onStreamEnded(reason: Int, slug: String, data: EndStreamDataModel) = forwardEndStream(reason, slug, data)

    fun onStatisticsUpdated(statistics: StreamStatisticModel) = forwardStatistics(statistics)

    fun onStreamError(code: Int) = forwardCrypto(stream.StreamError(code))

    fun onStreamFinished(saved: Boolean) = stream.StreamLogger.debug("stream finished, saved = $saved")

    fun trackStream(slug: String) = forwardChannelIdTo(slug)

    fun inviteViewers() = shareToOther()

    fun showHostOptions() = shareToApps()

    /** The Facebook share: its result (request 103) is the one onActivityResult hands to the callback manager. */
    fun openStreamSettings() = shareToFacebook()
}

// ProductViewModel under the names the host's shop button calls.
fun ProductViewModel.getProductsByUser(id: Int): LiveData<ResultWrapper<List<ProductModel>>> = getProductsById(id)

fun ProductViewModel.getProductsByStream(slug: String): LiveData<ResultWrapper<List<ProductModel>>> = getProductsBySlug(slug)

// o.StreamViewModel under the names the host calls.
fun o.StreamViewModel.createStream(title: String, password: String, mode: Int, resolution: Int, landscape: Boolean) =
    startStream(title, password, mode, resolution, landscape)

fun o.StreamViewModel.connectChat(
    userId: Int, userName: String, password: String, channelId: String, chatToken: String, slug: String, hostUserName: String
) = validateUser(userId, userName, password, channelId, chatToken, slug, hostUserName)

fun o.StreamViewModel.archiveMessages(slug: String, messages: List<sg.galreno.lib.core.model.chat.ChatMessageModel>) =
    markMessagesAchieved(slug, messages)

fun o.StreamViewModel.showFloatingText(model: sg.galreno.lib.core.model.chat.FloatingTextModel) = validateFloatingText(model)

fun o.StreamViewModel.reload() = reset()

fun o.StreamViewModel.onDurationLimitReached() = stop()

fun o.StreamViewModel.onEndStreamResult() = onFinish()

fun o.StreamViewModel.disconnectChat() = stop()

fun o.StreamViewModel.sendMessage(message: String) = onMessage(message)

// The signed-in user as the host's chat reads it.
fun o.UserSession.Companion.getInstance(context: Context): o.UserSession.Companion = this

fun User.id(): Int = id.toInt()

fun User.name(): String = username.orEmpty()

/**
 * The host's chat name: connectChat hands it on as validateUser's displayName, which the viewer's chat
 * (app.StreamViewerViewModel) fills with the user's full name.
 */
fun User.channelId(): String = fullName.orEmpty()

/** The host's chat picture: validateUser's avatarUrl, the profile picture as the viewer's chat sends it. */
fun User.chatToken(): String = profilePictureUrl.orEmpty()

// The SDK host's view helpers.
fun ViewUtils.hideKeyboard(view: View) {
    (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?)?.hideSoftInputFromWindow(view.windowToken, 0)
}

/** Selects [view] for [millis], replacing a highlight still pending ([previous]); gives the new pending task. */
fun ViewUtils.scheduleHighlight(view: View, millis: Long, previous: Runnable?): Runnable {
    previous?.let { view.removeCallbacks(it) }
    view.isSelected = true
    return Runnable { view.isSelected = false }.also { view.postDelayed(it, millis) }
}

object ContextUtils {
    fun showToast(context: Context, message: String, duration: Int) = Toast.makeText(context, message, duration).show()

    fun showMessage(context: Context, message: String, duration: Int) = showToast(context, message, duration)

    fun openLink(context: Context, url: String) = context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
}

object ActivityUtils {
    fun openUrl(activity: Activity, url: String) = ContextUtils.openLink(activity, url)

    fun setLandscape(activity: Activity) {
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
    }

    fun hideKeyboard(activity: Activity) {
        activity.currentFocus?.let { ViewUtils.hideKeyboard(it) }
    }
}

/** Runs [block] every [periodMillis] in [scope] until the job is cancelled. */
object PeriodicTask {
    fun repeat(scope: CoroutineScope, periodMillis: Long, block: () -> Unit): Job = scope.launch {
        while (isActive) {
            block()
            delay(periodMillis)
        }
    }
}

/** Where the host publishes: the server's ingest URL with the stream's slug (and, on the limited plan, the shared ingest's prefix). */
class BroadcastConfig private constructor() {
    fun urlFormat(): String = if (StreamingConfig.getInstance().isLimitedPlan()) "rtmp://%s/live/%s" else "rtmp://localhost/live/%s"

    fun prefix(): String = "localhost"

    companion object {
        private val instance = BroadcastConfig()

        fun getInstance(): BroadcastConfig = instance
    }
}

/** The host's publisher: streamer.LiveStreamer with its info events on one listener (LiveStreamer's error events have no setter, so they reach no one). */
class StreamPublisher private constructor(private val streamer: LiveStreamer) {
    interface Listener {
        fun onStreamInfo(code: Int, infoMessage: String)
        fun onStreamStats(value: Int, min: Int, max: Int)
    }

    fun setListener(listener: Listener) = streamer.setInfoListener(object : LiveStreamer.InfoListener {
        override fun onEvent(code: Int, detail: String) = listener.onStreamInfo(code, detail)
    })

    fun enableBeauty() = streamer.enableBeauty()

    fun disableBeauty() = streamer.disableBeauty()

    fun setRotateDegrees(degrees: Int) = streamer.setRotateDegrees(degrees)

    fun switchCamera() = streamer.switchCamera()

    fun startCameraPreview() = streamer.startCameraPreview()

    fun setVideoConfig(bitRate: Int, width: Int, height: Int) = streamer.applyVideoSize(bitRate, width, height)

    fun startStream(url: String) = streamer.startPublish(url)

    fun stopStream(reason: String) = streamer.onStreamError(reason)

    fun resume(cameraView: GLSurfaceView) = streamer.resume(cameraView)

    fun pause() = streamer.pauseCapture()

    fun release() = streamer.destroy()

    companion object {
        fun create(context: Context, cameraView: GLSurfaceView) = StreamPublisher(LiveStreamer.create(context, cameraView))
    }
}

/** Reports the device's rotation, rounded to 0, 90, 180 or 270, to the registered listeners. */
class OrientationDetector private constructor(context: Context) {
    interface Listener {
        fun onOrientationChanged(orientation: Int)
    }

    private val listeners = LinkedHashSet<Listener>()
    private var last = -1
    private val detector = object : OrientationEventListener(context.applicationContext) {
        override fun onOrientationChanged(orientation: Int) {
            if (orientation == ORIENTATION_UNKNOWN) return
            val rounded = ((orientation + 45) / 90 % 4) * 90
            if (rounded != last) {
                last = rounded
                listeners.toList().forEach { it.onOrientationChanged(rounded) }
            }
        }
    }

    fun register(listener: Listener) {
        listeners.add(listener)
        detector.enable()
    }

    fun unregister(listener: Listener) {
        listeners.remove(listener)
        if (listeners.isEmpty()) detector.disable()
    }

    companion object {
        private var instance: OrientationDetector? = null

        fun getInstance(context: Context): OrientationDetector = instance ?: OrientationDetector(context).also { instance = it }
    }
}

/** The host's chat rows' click listener: the chat history's. */
object ChatBoxAdapter {
    interface ItemClickListener : o.ChatHistoryAdapter.ChatGroupClickListener
}

/** The host's chat input: a text field that sends on the keyboard's send key and reports every edit. */
class ChatInputDialog : DialogFragment() {
    interface Listener {
        fun onSendMessage(message: String)
        fun onTextChanged(text: String)
    }

    private var listener: Listener? = null
    private var initialText = ""

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val input = EditText(requireContext()).apply {
            setText(initialText)
            imeOptions = EditorInfo.IME_ACTION_SEND
            isSingleLine = true
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    listener?.onTextChanged(s?.toString().orEmpty())
                }
            })
            setOnEditorActionListener { view, actionId, _ ->
                if (actionId != EditorInfo.IME_ACTION_SEND || view.text.isNullOrBlank()) return@setOnEditorActionListener false
                listener?.onSendMessage(view.text.toString().trim())
                view.text = ""
                true
            }
        }
        return AlertDialog.Builder(requireContext()).setView(input).create()
    }

    fun show(activity: FragmentActivity, text: String) {
        initialText = text
        if (!isAdded) show(activity.supportFragmentManager, TAG)
    }

    companion object {
        private const val TAG = "ChatInputDialog"

        fun newInstance(listener: Listener) = ChatInputDialog().apply { this.listener = listener }

        fun hide(activity: FragmentActivity) {
            (activity.supportFragmentManager.findFragmentByTag(TAG) as? DialogFragment)?.dismissAllowingStateLoss()
        }
    }
}

/** The stream's products: a tap on one opens its page. */
class ShopDialog : DialogFragment() {
    interface Listener {
        fun onProductUrlClick(url: String)
        fun onAddedToCart()
        fun onProductsChanged(list: List<ProductModel>?)
    }

    private var listener: Listener? = null
    private var products: List<ProductModel> = emptyList()

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    fun setProducts(list: List<ProductModel>?) {
        products = list.orEmpty()
        listener?.onProductsChanged(list)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(arguments?.getString(ARG_BUTTON_LABEL))
            .setItems(products.map { it.name }.toTypedArray()) { _, which -> listener?.onProductUrlClick(products[which].url) }
            .create()

    companion object {
        private const val ARG_SLUG = "slug"
        private const val ARG_CHANNEL = "channelId"
        private const val ARG_HOST = "isHost"
        private const val ARG_BUTTON_LABEL = "orderButtonLabel"

        fun newInstance(slug: String?, channelId: String, isHost: Boolean, orderButtonLabel: String?) = ShopDialog().apply {
            arguments = Bundle().apply {
                putString(ARG_SLUG, slug)
                putString(ARG_CHANNEL, channelId)
                putBoolean(ARG_HOST, isHost)
                putString(ARG_BUTTON_LABEL, orderButtonLabel)
            }
        }
    }
}

/** The OBS start popup: shows the stream key (copyable) and starts the stream on request. */
class ObsPopup private constructor(private val builder: Builder) {
    interface Listener {
        fun onStartClick()
    }

    fun show(activity: Activity) {
        val dialog = AlertDialog.Builder(activity)
            .setTitle(builder.title)
            .setMessage(builder.streamKey)
            .setNeutralButton(builder.copyLabel, null)
            .setPositiveButton(builder.startLabel) { _, _ -> builder.listener?.onStartClick() }
            .setCancelable(false)
            .show()
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).setOnClickListener {
            (activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
                .setPrimaryClip(ClipData.newPlainText(builder.title, builder.streamKey))
        }
    }

    class Builder {
        internal var title = ""
        internal var streamKey = ""
        internal var copyLabel = ""
        internal var startLabel = ""
        internal var listener: Listener? = null

        fun setTitle(title: String) = apply { this.title = title }
        fun setStreamKey(key: String) = apply { streamKey = key }
        fun setCopyLabel(label: String) = apply { copyLabel = label }
        fun setStartLabel(label: String) = apply { startLabel = label }
        fun setListener(listener: Listener) = apply { this.listener = listener }
        fun build() = ObsPopup(this)
    }
}

/** Picks the stream's resolution. */
class ResolutionPickerDialog : DialogFragment() {
    interface Listener {
        fun onResolutionSelected(resolution: Resolution)
    }

    private var resolution = Resolution.RESOLUTION_SD
    private var listener: Listener? = null

    fun setResolution(resolution: Resolution) {
        this.resolution = resolution
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val options = Resolution.values()
        return AlertDialog.Builder(requireContext())
            .setSingleChoiceItems(options.map { it.name }.toTypedArray(), options.indexOf(resolution)) { dialog, which ->
                dialog.dismiss()
                listener?.onResolutionSelected(options[which])
            }
            .create()
    }
}

/** The host's options sheet on the limited plan. */
class StreamOptionsDialog : DialogFragment() {
    interface Listener {
        fun onShareClick()
        fun onInviteClick()
        fun onSettingsClick()
        fun onWebStreamClick()
        fun onHostOptionsClick()
    }

    private var listener: Listener? = null

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val actions = listOf<Pair<String, (Listener) -> Unit>>(
            "Share" to { it.onShareClick() },
            "Invite" to { it.onInviteClick() },
            "Settings" to { it.onSettingsClick() },
            "Web stream" to { it.onWebStreamClick() },
            "Host options" to { it.onHostOptionsClick() },
        )
        return AlertDialog.Builder(requireContext())
            .setItems(actions.map { it.first }.toTypedArray()) { _, which -> listener?.let { actions[which].second(it) } }
            .create()
    }

    companion object {
        fun newInstance() = StreamOptionsDialog()
    }
}

// The SDK's host controls and end screen under the names the host calls.
fun sg.galreno.lib.streaming.customview.liveStream.BlsLiveHostScreenControllers.setListeners(
    listener: sg.galreno.lib.streaming.customview.liveStream.BlsLiveHostScreenControllers.ControllerListener
) {
    listeners = listener
}

/** Live: the stream timer runs. */
fun sg.galreno.lib.streaming.customview.liveStream.BlsLiveHostScreenControllers.setLive(live: Boolean) = setTimerRunning(live)

/** Status 0 (paused) stops the stream timer; any other status runs it. */
fun sg.galreno.lib.streaming.customview.liveStream.BlsLiveHostScreenControllers.updateStatus(status: Int) = setTimerRunning(status != 0)

fun sg.galreno.lib.streaming.customview.liveStream.BlsLiveHostScreenControllers.elapsedTime(): Long = getElapsedTime()

fun sg.galreno.lib.streaming.customview.liveStream.BlsLiveHostScreenControllers.setBeautyEnabled(enable: Boolean) = setBeautySelected(enable)

/** The controls show no network indicator: the quality is only logged. */
fun sg.galreno.lib.streaming.customview.liveStream.BlsLiveHostScreenControllers.updateNetworkQuality(quality: Int, level: Int) =
    stream.StreamLogger.debug("network quality $quality ($level)")

fun sg.galreno.lib.streaming.customview.endScreen.BlsEndStreamHostScreen.setListeners(
    listener: sg.galreno.lib.streaming.customview.endScreen.BlsEndStreamHostScreen.Listener
) {
    listeners = listener
}

fun sg.galreno.lib.streaming.customview.endScreen.BlsEndStreamHostScreen.setData(data: EndStreamDataModel) = bind(data)
