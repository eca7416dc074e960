package o

import android.content.Context

/** The toast banner (o.CustomToast) under the names the product review screen uses: `PopupMenu.SuppressLint.value(context, message, kind)`. */
object PopupMenu {
    enum class getActivityToken { SUCCESS, FAILED }

    object SuppressLint : ToastNames() {
        fun value(context: Context?, message: String?, type: Enum<*>) = show(context, message, type)
    }
}
