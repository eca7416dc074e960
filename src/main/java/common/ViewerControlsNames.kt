package common

import android.content.Context
import android.content.ContextWrapper
import android.view.View
import androidx.fragment.app.FragmentActivity

// What the SDK viewer's live controls (BlsLiveViewerScreenControllers) call.

/** The viewer list's avatars: o.ViewerAdapter. */
typealias ViewersListAdapter = o.ViewerAdapter

/** The watched stream's look: a host-app layout for the controls (none: the SDK's) and whether the stream is hidden. */
class StreamSession private constructor() {
    private val permissions = StreamPermissions()
    var customLayout: app.StreamingConfig.CustomLayout? = null
    var hidden = false

    fun permissions(): StreamPermissions = permissions

    fun layoutOverride(): app.StreamingConfig.CustomLayout? = customLayout

    fun isStreamHidden(): Boolean = hidden

    companion object {
        private val instance = StreamSession()

        fun getInstance(): StreamSession = instance
    }
}

/** Which of the viewer's controls show: all, unless the host app turns one off. */
class StreamPermissions {
    var viewerList = true
    var share = true
    var floatingPad = true
    var pip = true

    fun isViewerListVisible(): Boolean = viewerList

    fun isShareVisible(): Boolean = share

    fun isFloatingPadVisible(): Boolean = floatingPad

    fun isPipVisible(): Boolean = pip
}

/** The viewer's last streaming mode, kept across launches. */
class StreamingModeStore private constructor(context: Context) {
    private val preferences = context.applicationContext.getSharedPreferences("bls_streaming_mode", Context.MODE_PRIVATE)

    fun setMode(mode: StreamingMode) = preferences.edit().putInt("mode", mode.value).apply()

    companion object {
        fun get(context: Context) = StreamingModeStore(context)
    }
}

/** Touch tracing of the live controls. */
object TouchTracer {
    fun log(step: String) = o.Tracer.trace(step)
}

/** The stream's share sheet (o.ShareDialogFragment), opened from a view of the watching screen. */
object ShareDialogs {
    fun open(view: View) {
        val activity = view.context.activity() ?: return
        o.ShareDialogFragment.newInstance().show(activity.supportFragmentManager, o.ShareDialogFragment::class.java.name)
    }

    fun show(view: View) = open(view)

    private tailrec fun Context.activity(): FragmentActivity? = when (this) {
        is FragmentActivity -> this
        is ContextWrapper -> baseContext.activity()
        else -> null
    }
}
