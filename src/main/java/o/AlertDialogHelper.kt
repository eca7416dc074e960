/*
 * Builds and immediately shows a non-cancelable platform AlertDialog with an optional title and up
 * to three buttons. Positive and neutral clicks forward the platform button constant (which) to
 * onClickCallback, while negative clicks only close the dialog.
 */
package o

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import com.belsarel.core_lib.R

object AlertDialogHelper {

    fun show(
        context: Context,
        title: String? = null,
        msg: String, negative: String? = null,
        neutral: String? = null,
        positive: String? = null,
        onClickCallback: (which: Int) -> Unit
    ) {

        val listener = DialogInterface.OnClickListener { dialog, which ->
            onClickCallback(which)
        }

        // This handler is empty, so a negative click closes the dialog through AlertDialog's
        // default button handling and never reaches onClickCallback.
        val negativeClickListener = DialogInterface.OnClickListener { dialog, which ->

        }


        val builder = AlertDialog.Builder(context, R.style.AlertDialogTheme)
        builder.setCancelable(false)
        if (title != null)
            builder.setTitle(title)

        builder.setMessage(msg)

        if (positive != null)
            builder.setPositiveButton(positive, listener)

        // Unlike the other two buttons, an empty neutral label also leaves the button out.
        if (!neutral.isNullOrEmpty())
            builder.setNeutralButton(neutral, listener)

        if (negative != null)
            builder.setNegativeButton(negative,negativeClickListener)

        val alertDialog = builder.create()
        if (!alertDialog.isShowing) alertDialog.show()
    }
}
