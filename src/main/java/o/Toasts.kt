package o

import android.content.Context

/**
 * CustomToast's top banner under the names the screens call it by. Each name carries the
 * SUCCESS/FAILED enums its callers pass; SUCCESS shows the success banner, anything else the
 * failure one.
 */
abstract class ToastNames {
    fun show(context: Context?, message: String?, type: Enum<*>) {
        val style = if (type.name == "SUCCESS") CustomToast.ToastType.SUCCESS else CustomToast.ToastType.FAILED
        CustomToast.showToast(context, message, style)
    }

    fun showToast(context: Context?, message: String?, type: Enum<*>) = show(context, message, type)

    fun showToastMessage(context: Context?, message: String?, type: Enum<*>) = show(context, message, type)

    fun showCustomToast(context: Context?, message: String?, type: Enum<*>) = show(context, message, type)

    @Suppress("FunctionName")
    fun ShowToast(context: Context?, message: String?, type: Enum<*>) = show(context, message, type)
}

object ToastMessage : ToastNames() {
    enum class Type { SUCCESS, FAILED }
    enum class Status { SUCCESS, FAILED }
}

object ToastHelper : ToastNames() {
    enum class Type { SUCCESS, FAILED }
    enum class ToastType { SUCCESS, FAILED }
}

object MessageNotifier : ToastNames() {
    enum class Status { SUCCESS, FAILED }
}

object StatusMessage : ToastNames() {
    enum class Type { SUCCESS, FAILED }
}

object Toaster : ToastNames() {
    enum class Type { SUCCESS, FAILED }
    enum class Status { SUCCESS, FAILED }
    enum class ToastType { SUCCESS, FAILED }

    fun show(context: Context?, message: String?, status: Status) = show(context, message, status as Enum<*>)
}

object ToastUtil : ToastNames() {
    enum class Type { SUCCESS, FAILED }
}

object StatusToast : ToastNames() {
    enum class Type { SUCCESS, FAILED }
}

object MessageToast : ToastNames() {
    enum class Type { SUCCESS, FAILED }
}
