package o

import android.content.Context

/**
 * Checks that the context handed to the splash belongs to this app's own application.
 */
object ContextCheck {

    @JvmField
    var checkedAt: Long = -1L

    lateinit var lastResult: MediaSessionCompatApi22

    fun run(context: Context, seed: Int): MediaSessionCompatApi22 {
        val own = context.packageName
        val info = context.applicationInfo?.packageName
        val code = if (info == own && context.applicationContext != null) 0 else 1
        return MediaSessionCompatApi22(code, 0, "context of $own", "application info of $info")
    }
}
