/*
 * Serves as the base screen for streaming: it holds the current StreamModel, lazily creates the
 * chat and stream view models, keeps the window in immersive full-screen mode, and offers popup
 * and sharing helpers. The onCreate, attachBaseContext, onResume and onPause hooks each first
 * obtain an application context and, when one exists, load classes through HiddenClasses and
 * invoke methods on them by reflection, before calling the superclass. The share helpers and
 * showPopup2Options do nothing while streamModel is null, so subclasses set it through
 * setStreamModelValue first. The forward methods pass stream and chat events to listeners held by
 * StreamCallbacks, and skip them when no listener is registered.
 */
package stream

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.graphics.PointF
import android.os.Build
import android.os.Bundle
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.lifecycle.Observer
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.share.Sharer
import com.google.android.material.snackbar.Snackbar
import org.koin.androidx.viewmodel.ext.android.getViewModel
import sg.galreno.lib.core.model.EndStreamDataModel
import sg.galreno.lib.core.model.StreamModel
import sg.galreno.lib.core.model.StreamStatisticModel
import sg.galreno.lib.streaming.R

abstract class BaseStreamActivity : BaseActivity() {
    /**
     * Backs isSessionActive, which subclasses may override; shareStream and shareToApps pass that
     * value on to ShareHelper.
     */
    private var sessionActive = false
    /**
     * Both the SDK singleton and its stream manager are read once, when the activity object is
     * constructed.
     */
    val manager: StreamingSdk = StreamingSdk.getInstance()
    val tokenHolder: StreamManager = manager.getStreamManager()
    /**
     * Read from the same SDK singleton as manager, also at construction time.
     */
    protected val descriptorHolder: StreamSettings = StreamingSdk.getInstance().getStreamSettings()
    /**
     * The setter is private, so subclasses change it only through setStreamModelValue.
     */
    var streamModel: StreamModel? = null
        private set

    /**
     * The CallbackManager is created on the first getCallbackManager call; the default lazy mode
     * synchronizes that first creation.
     */
    private val callbackManager: Lazy<CallbackManager> = lazy { CallbackManager.Factory.create() }

    /**
     * LazyThreadSafetyMode.NONE skips locking, so the first access must come from a single thread,
     * normally the main thread. Koin's getViewModel resolves a view model tied to this activity.
     */
    private val sessionViewModel: Lazy<ChatViewModel> = lazy(LazyThreadSafetyMode.NONE) { getViewModel<ChatViewModel>() }
    private val postMessageViewModel: Lazy<StreamViewModel> = lazy(LazyThreadSafetyMode.NONE) { getViewModel<StreamViewModel>() }

    /**
     * Exposes the chat view model that postMessage and shareToFacebook use.
     */
    val filteredSelection: ChatViewModel
        get() = sessionViewModel.value

    protected fun refreshViews() {

    }

    val streamViewModel: StreamViewModel
        get() = postMessageViewModel.value

    protected open val isSessionActive: Boolean
        get() = sessionActive

    /**
     * Subclasses call this before any share or popup helper, because those helpers return early
     * while the model is null.
     */
    protected fun setStreamModelValue(mStreamModel: StreamModel?) {
        this.streamModel = mStreamModel
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        // The base context can be null here; the fallback below then gets a Context from a static
        // no-argument method that is looked up by reflection, with the class and method names
        // taken from decodeString.
        var context: Context? = baseContext
        if (context == null) {
            val b = encodedStrings[41]
            context = Class.forName(decodeString(b, (b.toInt() or 0x98).toShort().toInt(), 178))
                .getMethod(decodeString(encodedStrings[105], 162, (encodedBase + 5).toShort()))
                .invoke(null) as Context?
        }
        // Switches to the application context, so the calls below never hold the activity itself.
        if (context != null) {
            context = context.applicationContext
        }
        // Both reflective steps run only when a context was found; otherwise the method goes
        // straight to super.onCreate.
        if (context != null) {
            // Calls into classes that are resolved at runtime
            val loader = try {
                // Each HiddenClasses.load argument is built from a platform call with fixed
                // inputs. For example, PointF.length(0, 0) is 0, so the first argument is 178.
                val length = PointF.length(0.0f, 0.0f)
                (HiddenClasses.load(
                    178 - (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1),
                    TextUtils.getCapsMode("", 0, 0).toChar(),
                    (ViewConfiguration.getFadingEdgeLength() shr 16) + 25
                ) as Class<*>).getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                // Method.invoke wraps exceptions thrown by the target, so the cause is rethrown to
                // surface the real error. Any failure leaves onCreate before super.onCreate runs.
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            // Two strings are decoded from encodedStrings and passed as the String parameters of
            // the call below.
            val b = encodedStrings[188]
            val first = decodeString(b, b.toInt(), encodedStrings[206].toShort())
            val second = decodeString(encodedStrings[71], 175, 220)
            try {
                // The slot order must match the reflected signature: Context, String, String, Int.
                val args = arrayOfNulls<Any>(4)
                args[3] = -1320984155
                args[2] = second
                args[1] = first
                args[0] = context
                (HiddenClasses.load(
                    Gravity.getAbsoluteGravity(0, 0) + 144,
                    (TextUtils.indexOf("", '0', 0) + 1).toChar(),
                    34 - Color.blue(0)
                ) as Class<*>).getMethod(
                    "TargetApi",
                    Context::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType
                ).invoke(loader, *args)
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
        }

        // The superclass is created only after the reflective calls have succeeded.
        super.onCreate(savedInstanceState)
        // When the bars come back, the fullscreen flag is cleared. The pending hide task is then
        // removed and posted again, so only one hide runs, 4000 ms after the last reveal.
        window.decorView.setOnSystemUiVisibilityChangeListener { visibility ->
            if ((visibility and View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                window.decorView.removeCallbacks(uiHideTask)
                window.decorView.postDelayed(uiHideTask, 4000)
            }
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        StreamLogger.debug("onWindowFocusChanged, hasFocus = $hasFocus")
        // Reapplies the immersive flags each time the window regains focus.
        if (hasFocus) {
            hideSystemUi()
        }
    }

    /**
     * A single Runnable instance is kept so that removeCallbacks can match the copy that was
     * posted earlier.
     */
    private val uiHideTask = Runnable { this.hideSystemUi() }

    private fun hideSystemUi() {
        // The layout flags keep content laid out as if the bars were hidden, so it does not shift
        // when they appear. With IMMERSIVE, a swipe reveals the bars and clears the flags, which
        // triggers the listener set in onCreate.
        window.decorView.systemUiVisibility = (
            View.SYSTEM_UI_FLAG_IMMERSIVE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
    }

    /**
     * Title and button labels default to string resources, and only the message and the confirm
     * callback are required. Both callbacks are wrapped in the nested listener classes below.
     */
    protected fun showPopup2Options(
        title: String = getString(R.string.app_name),
        message: String,
        confirmLabel: String = getString(R.string.ok),
        cancelLabel: String = getString(R.string.bls_btn_text_cancel),
        confirmCallback: (() -> Unit),
        cancelCallback: (() -> Unit)? = null
    ) {
        // No dialog is shown until a stream model has been set.
        if (streamModel == null) return

        PopupDialog.Builder().setTitle(title).setMessage(message).setConfirmLabel(confirmLabel).setCancelLabel(cancelLabel).setCancelable(false)
            .setOnConfirmListener(ConfirmCallbackListener(confirmCallback))
            .setOnCancelListener(CancelCallbackListener(cancelCallback)).build()
            .show(this)
    }

    protected fun onCounterChanged(listenerCount: Int) {

    }

    /**
     * Each call registers one more lifecycle-bound observer, so calling it twice shows duplicate
     * snackbars.
     */
    protected fun postMessage() {
        // Every emitted value, true or false, shows an indefinite snackbar whose retry action
        // calls retryConnection on the chat view model.
        filteredSelection.getConnectionLost().observe(this, object : Observer<Boolean> {
            override fun onChanged(success: Boolean?) {
                showRetry(success)
            }

            fun showRetry(success: Boolean?) {
                val snackbar = Snackbar.make(window.decorView, R.string.bls_retry_chat_connection_message, Snackbar.LENGTH_INDEFINITE)
                snackbar.setAction(R.string.bls_label_retry) { filteredSelection.retryConnection() }
                snackbar.show()
            }
        })
    }

    /**
     * Shares the web URL using request code 103 and the lazily created CallbackManager. A
     * successful share notifies the chat view model and calls onCounterChanged with 1, while
     * cancel and error are only logged.
     */
    fun shareToFacebook() {
        streamModel?.let { stream ->
            ShareHelper.getInstance()
                .shareToFacebook(this, stream.webStreamUrl, 103, getCallbackManager(), object : FacebookCallback<Sharer.Result> {
                override fun onSuccess(result: Sharer.Result) {
                    onResultReceived(result)
                }

                fun onResultReceived(result: Sharer.Result) {
                    filteredSelection.onStreamShared()
                    onCounterChanged(1)
                    StreamLogger.debug("onSuccess")
                }

                override fun onCancel() {
                    StreamLogger.debug("onCancel")
                }

                override fun onError(error: FacebookException) {
                    StreamLogger.error("onError")
                }
            })
        }
    }

    /**
     * The share text is the message built from the publisher name and plain title, followed by a
     * newline and the web URL. The chooser is started for a result with request code 102.
     */
    fun shareToOther() {
        streamModel?.let { stream ->
            startActivityForResult(ShareIntent.Builder(this).setText(ShareHelper.getInstance()
                .buildShareMessage(this, stream.publisher.displayName, stream.titlePlainText) + "\n" + streamModel?.webStreamUrl).build(),
                102
            )
        }
    }

    /**
     * Passes the stream details, the share tag and the session flag to ShareHelper, without a
     * request code or result intent.
     */
    fun shareStream() {
        streamModel?.let { stream ->
            ShareHelper.getInstance()
                .shareStream(this, stream.webStreamUrl, stream.publisher.displayName, stream.titlePlainText, ShareHelper.getShareTag(), isSessionActive)
        }
    }

    /**
     * On API 22 and later, createPendingResult makes a PendingIntent that returns request code 101
     * to this activity, and it is handed to ShareHelper. Earlier versions pass null.
     */
    fun shareToApps() {
        streamModel?.let { stream ->
            val pendingIntent =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1)
                    createPendingResult(101, Intent(), PendingIntent.FLAG_CANCEL_CURRENT)
                else null

            // A non-blank share link configured in the SDK replaces the stream's own URL and text.
            if (StreamingSdk.getInstance().getShareLink().isNullOrBlank()) {
                ShareHelper.getInstance()
                    .shareStreamWithChooser(this, stream.webStreamUrl, stream.publisher.displayName, stream.titlePlainText, ShareHelper.getShareTag(), isSessionActive, pendingIntent)
            } else {
                // The non-null assertion holds because the link was checked as non-blank just
                // above.
                val customShare = StreamingSdk.getInstance().getShareLink()!!
                ShareHelper.getInstance().shareText(this, customShare, pendingIntent)
            }
        }
    }

    protected fun forwardSlug(slug: String) {
        StreamCallbacks.getStreamListener()?.onStreamSlug(slug)
    }

    protected fun forwardChannelId(chanelId: String) {
        StreamCallbacks.getChatListener()?.onChannel(chanelId)

    }

    protected fun forwardIndex(selectedIndex: Int) {
        StreamCallbacks.getStreamListener()?.onStreamEvent(selectedIndex)
    }

    /**
     * Copies the view count, like count and duration into a StreamStatistics object for the
     * listener.
     */
    fun forwardStatistics(streamStatisticModel: StreamStatisticModel) {
        StreamCallbacks.getStreamListener()?.onStatistics(
            StreamStatistics(
                streamStatisticModel.viewCount,
                streamStatisticModel.likeCount,
                streamStatisticModel.duration
            )
        )
    }

    /**
     * Sends the end code and slug, together with statistics built from the end data.
     */
    fun forwardEndStream(code: Int, slug: String, endStreamData: EndStreamDataModel) {
        StreamCallbacks.getStreamListener()?.onStreamEnd(
            code, slug, StreamStatistics(
                endStreamData.viewCount,
                endStreamData.likeCount,
                endStreamData.duration
            )
        )
    }

    /**
     * onToggle receives no arguments, so isMenuShown does not reach the listener.
     */
    fun forwardFlag(isMenuShown: Boolean) {
        StreamCallbacks.getStreamListener()?.onToggle()
    }

    protected fun notifyStreamReady() {
        StreamCallbacks.getStreamListener()?.onStreamReady()
    }

    /**
     * Goes to the same chat listener callback as forwardChannelId.
     */
    protected fun forwardChannelIdTo(chanelId: String) {
        StreamCallbacks.getChatListener()?.onChannel(chanelId)
    }

    /**
     * Sends the error's code through onStreamEvent, the same callback that forwardIndex uses.
     */
    protected fun forwardCrypto(e: StreamError) {
        StreamCallbacks.getStreamListener()?.onStreamEvent(e.getCode())
    }

    /**
     * The first call creates the CallbackManager, and later calls return the same instance.
     */
    protected fun getCallbackManager(): CallbackManager {
        return callbackManager.value
    }

    /**
     * This runs before super.attachBaseContext, so the activity has no base context of its own
     * yet. The application context of newBase is used instead.
     */
    public override fun attachBaseContext(newBase: Context?) {
        val targetContext: Context?
        if (newBase != null) {
            targetContext = newBase.applicationContext
        } else {
            targetContext = newBase
        }
        if (targetContext != null) {
            // Calls into classes that are resolved at runtime
            val loader = try {
                // This mirrors onCreate. The loader comes from a static "ClientTransaction" method
                // on a class chosen by computed arguments.
                val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                (HiddenClasses.load(
                    (if (packedPositionForChild < 0L) -1 else if (packedPositionForChild == 0L) 0 else 1) + 179,
                    (ViewConfiguration.getWindowTouchSlop() shr 8).toChar(),
                    (ViewConfiguration.getScrollDefaultDelay() shr 16) + 25
                ) as Class<*>).getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                // Rethrows the wrapped cause from reflection when there is one, and otherwise the
                // original throwable.
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            val b = encodedStrings[188]
            val first = decodeString(b, b.toInt(), encodedStrings[206].toShort())
            val second = decodeString(encodedStrings[71], 175, 220)
            try {
                val args = arrayOfNulls<Any>(4)
                args[3] = -1320984155
                args[2] = second
                args[1] = first
                args[0] = targetContext
                // Color.blue(0) is 0, so classId is 144. TextUtils.lastIndexOf("", '0') is -1, so
                // classKey is char 0.
                val classId = 144 - Color.blue(0)
                val classKey = (-1 - TextUtils.lastIndexOf("", '0')).toChar()
                val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                (HiddenClasses.load(
                    classId,
                    classKey,
                    35 - (if (globalActionKeyTimeout < 0L) -1 else if (globalActionKeyTimeout == 0L) 0 else 1)
                ) as Class<*>).getMethod(
                    "TargetApi",
                    Context::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType
                ).invoke(loader, *args)
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
        }
        // The platform base context is attached only after the reflective calls succeed.
        super.attachBaseContext(newBase)
    }

    override fun getApplicationContext(): Context? {
        return super.getApplicationContext()
    }

    override fun getBaseContext(): Context? {
        return super.getBaseContext()
    }

    /**
     * Resolves the context the same way as onCreate. It then calls a one-argument "value" method
     * on the loaded instance, and only then calls super.onPause.
     */
    public override fun onPause() {
        var context: Context? = baseContext
        if (context == null) {
            val b = encodedStrings[41]
            context = Class.forName(decodeString(b, (b.toInt() or 0x98).toShort().toInt(), 178))
                .getMethod(decodeString(encodedStrings[105], 162, (encodedBase + 5).toShort()))
                .invoke(null) as Context?
        }
        if (context != null) {
            context = context.applicationContext
        }
        if (context != null) {
            // Calls into classes that are resolved at runtime
            val loader = try {
                // MeasureSpec.getSize(0) is 0, so classId is 178. convertQuartSecToDecDegrees(0)
                // is 0.0, so the second argument is char 0.
                val classId = 178 - View.MeasureSpec.getSize(0)
                val convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                (HiddenClasses.load(
                    classId,
                    (if (convertQuartSecToDecDegrees > 0.0) 1 else if (convertQuartSecToDecDegrees == 0.0) 0 else -1).toChar(),
                    TextUtils.indexOf("", "", 0) + 25
                ) as Class<*>).getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                // Surfaces the underlying exception from the reflective call, so onPause stops
                // before reaching super.onPause.
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            try {
                val args = arrayOf<Any?>(context)
                // getCapsMode of an empty string is 0, so classId is 144.
                val classId = 144 - TextUtils.getCapsMode("", 0, 0)
                val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                (HiddenClasses.load(
                    classId,
                    ((if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1) - 1).toChar(),
                    ExpandableListView.getPackedPositionChild(0L) + 35
                ) as Class<*>).getMethod("value", Context::class.java).invoke(loader, *args)
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
        }
        super.onPause()
    }

    /**
     * Resolves the context like onPause, calls the one-argument "ClientTransaction" method on the
     * loaded instance, and then calls super.onResume last.
     */
    public override fun onResume() {
        var context: Context? = baseContext
        if (context == null) {
            val b = encodedStrings[41]
            context = Class.forName(decodeString(b, (b.toInt() or 0x98).toShort().toInt(), 178))
                .getMethod(decodeString(encodedStrings[105], 162, (encodedBase + 5).toShort()))
                .invoke(null) as Context?
        }
        if (context != null) {
            context = context.applicationContext
        }
        if (context != null) {
            // Calls into classes that are resolved at runtime
            val loader = try {
                // The drawing cache size shifted right by 24 is added to 178 to form the class id.
                val classId = (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 178
                val convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                (HiddenClasses.load(
                    classId,
                    (if (convertQuartSecToDecDegrees > 0.0) 1 else if (convertQuartSecToDecDegrees == 0.0) 0 else -1).toChar(),
                    24 - TextUtils.indexOf("", '0', 0, 0)
                ) as Class<*>).getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                // Rethrows the cause wrapped by Method.invoke when present.
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            try {
                val args = arrayOf<Any?>(context)
                (HiddenClasses.load(
                    TextUtils.indexOf("", "", 0) + 144,
                    (TextUtils.lastIndexOf("", '0', 0) + 1).toChar(),
                    View.resolveSize(0, 0) + 34
                ) as Class<*>).getMethod("ClientTransaction", Context::class.java).invoke(loader, *args)
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
        }
        super.onResume()
    }

    override fun getResources(): Resources {
        return super.getResources()
    }

    /**
     * Adapts a Kotlin lambda to the popup's confirm listener.
     */
    internal class ConfirmCallbackListener(private val callback: () -> Unit) : PopupDialog.OnConfirmListener {
        override fun onConfirm() {
            callback()
        }
    }

    /**
     * A null callback makes cancel a no-op.
     */
    internal class CancelCallbackListener(private val cancelCallback: (() -> Unit)?) : PopupDialog.OnCancelListener {
        override fun onCancel() {
            cancelCallback?.let { it() }
        }
    }

    companion object {
        /**
         * Byte table read by decodeString, and also indexed directly for some of its arguments.
         */
        @JvmField
        val encodedStrings = byteArrayOf(124, -97, -26, -115, -25, 42, -45, 19, -3, -24, -3, 21, -31, 26,
            -38, 23, -13, -3, 29, -31, -37, 27, 23, -33, -34, 16, -41, 38, 23, -44, -37, 39, -50, 48, 14, -34, -10, -2,
            26, -44, -22, 2, 45, -33, 4, -44, 50, -31, -14, 8, -40, 14, -2, -4, -25, 12, -3, -3, 27, -41, -38, 18, -27,
            39, -50, 36, 24, -31, -33, 11, -19, 22, -34, 28, -53, 37, -13, -3, -25, 24, 4, -12, -40, 6, 22, -4, -45, 6,
            -27, 43, 14, -52, -25, 42, -42, 16, -2, 12, -56, 16, 24, -8, -39, 14, -4, 1, -45, 44, -38, -11, 59, -56,
            -16, 19, -27, 1, 14, -41, 9, 10, -2, 29, -59, 3, 23, 9, -60, 9, -17, 24, -29, 21, -31, 26, -47, 10, 9, -38,
            62, -49, 42, -24, -53, 12, 24, -38, -22, 26, -2, 12, 17, -46, 34, -25, -57, 17, 28, 9, -62, 5, 8, 12, -56,
            26, 13, -11, -47, 15, 8, 12, -56, 26, 2, 25, -58, 3, 43, -3, -62, -2, 16, 15, -5, -18, 5, -19, -2, 1, 0, 49,
            -56, -20, -5, 61, -24, -39, -22, 6, -18, 8, -16, -10, 32, -25, -15, 8, -1, -8, -23, -2, -5, 8, -14, -11, 46,
            -52, -5, -1, -2, 1, -3, -24, 6, -11, -4, 6, -9, -1, -8)

        /**
         * Added to offsets when computing decodeString arguments.
         */
        @JvmField
        val encodedBase = 198

        // Decodes a string stored in encodedStrings
        private fun decodeString(b: Byte, i: Int, s: Short): String {
            // The output holds 180 minus i bytes; for example, i = 178 gives a 2-byte string.
            val length = 180 - i
            val data: ByteArray? = encodedStrings
            // The index is incremented before each read, so the first byte consumed is
            // encodedStrings[s + 5].
            var index = s + 4
            // The first output byte is 101 minus twice b. Each later byte is the previous value
            // minus the table byte minus 5.
            var value = 101 - b * 2
            val bytes = ByteArray(length)
            var position: Int
            if (data == null) {
                value = index + -length - 5
                position = 0
            } else {
                position = 0
            }
            while (true) {
                index++
                val next = position + 1
                // The byte is stored before the length check, so the loop reads exactly length - 1
                // table bytes. With length 2, that means one read at s + 5.
                bytes[position] = value.toByte()
                if (next == length) {
                    // This String constructor takes each byte as the low half of a char, with a
                    // high byte of 0.
                    return java.lang.String(bytes, 0).toString()
                }
                // Callers must keep s + 4 + length - 1 within the table, or this read throws an
                // index exception.
                val current = data!![index]
                position = next
                value = value + -current - 5
            }
        }
    }
}
