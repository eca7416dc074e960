package common

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog

/** A yes/no alert: the caller shows the builder it returns. */
object AlertDialogController {
    fun show(context: Context, title: String?, message: CharSequence, positiveText: String, negativeText: String,
             positiveListener: DialogInterface.OnClickListener, negativeListener: DialogInterface.OnClickListener?): AlertDialog.Builder =
        AlertDialog.Builder(context).apply {
            title?.let { setTitle(it) }
            setMessage(message)
            setPositiveButton(positiveText, positiveListener)
            setNegativeButton(negativeText, negativeListener)
        }
}
