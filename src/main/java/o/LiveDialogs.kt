package o

import android.app.Activity
import androidx.appcompat.app.AlertDialog

/** The create screen's pop-ups: asks before going on (cancel leaves things as they are) and shows an error with one button. */
fun Activity.isActionWhitConfirm(title: String, message: String, cancel: String, confirm: String, onConfirm: () -> Unit) {
    AlertDialog.Builder(this)
        .setTitle(title)
        .setMessage(message)
        .setNegativeButton(cancel, null)
        .setPositiveButton(confirm) { _, _ -> onConfirm() }
        .show()
}

fun Activity.showErrorDialog(title: String, message: String, button: String) {
    AlertDialog.Builder(this)
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton(button, null)
        .show()
}
