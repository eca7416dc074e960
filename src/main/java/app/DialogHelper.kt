package app

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog

/** Plain message dialogs: an icon, a title, a message and one button. */
object DialogHelper {

    fun show(
        context: Context,
        iconRes: Int,
        title: String,
        message: String,
        buttonText: String,
        onClick: DialogInterface.OnClickListener?
    ): AlertDialog = AlertDialog.Builder(context)
        .setIcon(iconRes)
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton(buttonText, onClick)
        .show()
}
