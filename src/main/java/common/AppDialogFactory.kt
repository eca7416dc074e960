package common

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog

/** Alerts as the grocery cancellation builds them: the caller creates and shows the builder it gets. */
object AppDialogFactory {
    object Alert {
        fun TwoButton(context: Context, title: String, message: String, positiveText: String, negativeText: String,
                      positiveBtnCallback: ((DialogInterface, Int) -> Unit)?, negativeBtnCallback: ((DialogInterface, Int) -> Unit)?): AlertDialog.Builder =
            AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveText, positiveBtnCallback)
                .setNegativeButton(negativeText, negativeBtnCallback)
    }
}
