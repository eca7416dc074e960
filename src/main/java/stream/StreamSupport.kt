package stream

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.share.Sharer
import com.google.gson.Gson
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

// The names BaseStreamActivity uses for classes that stand in the tree under other names.
typealias BaseActivity = o.BaseActivity
typealias StreamViewModel = o.StreamViewModel
typealias StreamingSdk = app.StreamingConfig
typealias ShareHelper = util.ShareHelper
typealias StreamLogger = o.AppLogger
typealias StreamStatistics = common.StreamStatistics

/**
 * What the stream screens resolve through Koin (BaseStreamActivity's and the host's getViewModel),
 * started by the Application; each service is made as it is asked for, on the server setting of that moment.
 */
val streamModule = module {
    factory<o.StreamService> { o.RemoteStreamService.create() }
    viewModel { ChatViewModel() }
    viewModel { StreamViewModel(get(), o.ChatManager.getInstance(), o.ChatStyleUtil.getInstance(androidContext()), Gson()) }
    viewModel { app.ProductViewModel(get()) }
}

/** The SDK's stream session holder, as the stream screens keep it (no member is read). */
class StreamManager

/** The SDK's stream settings, as the stream screens keep them (no member is read). */
class StreamSettings

/** A streaming failure with the SDK's code. */
class StreamError(private val code: Int, message: String? = null) : Exception(message) {
    fun getCode(): Int = code
}

/** The live chat's state as the stream screens watch it: whether the connection dropped. */
class ChatViewModel : ViewModel() {
    private val connectionLost = MutableLiveData<Boolean>()

    fun getConnectionLost(): LiveData<Boolean> = connectionLost

    /** A new attempt clears the lost state until the connection drops again. */
    fun retryConnection() {
        connectionLost.value = false
    }

    fun onStreamShared() {
        StreamLogger.debug("stream shared")
    }
}

/**
 * The host app's listeners for the stream and its chat; none is registered unless the host app
 * sets one.
 */
object StreamCallbacks {
    var streamEvents: StreamListener? = null
    var chatEvents: ChatListener? = null

    fun getStreamListener(): StreamListener? = streamEvents

    fun getChatListener(): ChatListener? = chatEvents

    interface StreamListener {
        fun onStreamSlug(slug: String)
        fun onStreamEvent(event: Int)
        fun onStatistics(statistics: StreamStatistics)
        fun onStreamEnd(code: Int, slug: String, statistics: StreamStatistics)
        fun onToggle()
        fun onStreamReady()
    }

    interface ChatListener {
        fun onChannel(channelId: String)
    }
}

/** A two-button dialog: the built confirmation dialog under the names the stream screens use. */
class PopupDialog private constructor(private val dialog: o.ConfirmationDialog) {
    fun show(activity: FragmentActivity) = dialog.show(activity)

    interface OnConfirmListener {
        fun onConfirm()
    }

    interface OnCancelListener {
        fun onCancel()
    }

    class Builder {
        private val builder = o.ConfirmationDialog.Builder()
        private var cancelLabel: String? = null
        private var onCancel: OnCancelListener? = null

        fun setTitle(title: String) = apply { builder.setTitle(title) }
        fun setMessage(message: String) = apply { builder.setMessage(message) }
        fun setConfirmLabel(label: String) = apply { builder.setPositiveText(label) }
        fun setCancelLabel(label: String) = apply { cancelLabel = label }
        fun setCancelable(cancelable: Boolean) = apply { builder.setCancelable(cancelable) }
        fun setOnConfirmListener(listener: OnConfirmListener) = apply {
            builder.setPositiveListener(object : o.ConfirmationDialog.PositiveListener {
                override fun onPositiveClick() = listener.onConfirm()
            })
        }
        fun setOnCancelListener(listener: OnCancelListener) = apply { onCancel = listener }

        fun build(): PopupDialog {
            val listener = onCancel
            if (listener != null) {
                builder.setNegativeListener(object : o.ConfirmationDialog.NegativeListener {
                    override fun onNegativeClick() = listener.onCancel()
                })
            }
            val dialog = builder.build()
            cancelLabel?.let { dialog.setNegativeText(it) }
            return PopupDialog(dialog)
        }
    }
}

/** A plain-text share intent. */
class ShareIntent {
    class Builder(private val context: Context) {
        private var text = ""

        fun setText(text: String) = apply { this.text = text }

        fun build(): Intent = Intent.createChooser(
            Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text), null
        )
    }
}

// util.ShareHelper's members under the names the stream screens call.
fun util.ShareHelper.Companion.getInstance(): util.ShareHelper = instance

fun util.ShareHelper.Companion.getShareTag(): Int = currentType

@Suppress("UNCHECKED_CAST")
fun util.ShareHelper.shareToFacebook(
    context: Context, url: String?, code: Int, callbackManager: CallbackManager?, callback: FacebookCallback<Sharer.Result>
) = shareOnFacebook(context, url.orEmpty(), code, callbackManager, callback as FacebookCallback<Sharer.Result?>)

fun util.ShareHelper.buildShareMessage(context: Context, userName: String?, title: String): String =
    streamViewerTitle(context, userName.orEmpty(), title)

fun util.ShareHelper.shareStream(context: Context, url: String?, userName: String?, title: String, shareType: Int, isHost: Boolean) =
    sendInvite(context, url.orEmpty(), userName.orEmpty(), title, shareType, isHost)

fun util.ShareHelper.shareStreamWithChooser(
    context: Context, url: String?, userName: String?, title: String, shareType: Int, isHost: Boolean, pendingIntent: PendingIntent?
) = shareViaMail(context, url.orEmpty(), userName.orEmpty(), title, shareType, isHost, pendingIntent)

fun util.ShareHelper.shareText(context: Context, content: String, pendingIntent: PendingIntent?) =
    shareChooser(context, content, pendingIntent)
