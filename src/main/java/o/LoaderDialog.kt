package o

import android.app.ProgressDialog
import android.content.Context

/** One progress dialog with a message, shown over the screen while a request runs. */
object LoaderDialog {

    private var dialog: ProgressDialog? = null

    fun show(context: Context, message: String, cancelable: Boolean) {
        dismiss()
        dialog = ProgressDialog(context).apply {
            setMessage(message)
            setCancelable(cancelable)
            show()
        }
    }

    fun setCancelable(cancelable: Boolean) {
        dialog?.setCancelable(cancelable)
    }

    fun dismiss() {
        dialog?.takeIf { it.isShowing }?.dismiss()
        dialog = null
    }
}
