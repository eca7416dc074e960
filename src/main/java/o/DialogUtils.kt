/*
 * Builds and shows three kinds of modal dialog from any Context: a custom-layout alert with an
 * icon and one button, a plain one-button message, and a two-button confirmation. Each call
 * creates a new dialog, shows it at once and returns nothing, so callers react only through the
 * lambdas they pass.
 */
package o

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.view.Window
import android.widget.Button
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.textview.MaterialTextView
import com.belsarel.R

object DialogUtils {

    fun showIconAlert(
        context: Context,
        @DrawableRes iconRes: Int,
        title: String,
        message: String,
        buttonText: String = context.getString(android.R.string.yes),
        positiveAction: () -> Unit = {}
    ) {
        // With no title bar and cancelable off, back presses and outside taps do not close this
        // dialog, so the button is its only exit.
        val dialog = Dialog(context).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setCancelable(false)
            setContentView(R.layout.dialog_alert)
        }

        // UI elements
        val imgAlertIcon = dialog.findViewById<AppCompatImageView>(R.id.img_alert_icon)
        val txtTitle = dialog.findViewById<MaterialTextView>(R.id.txt_alert_title)
        val txtMessage = dialog.findViewById<MaterialTextView>(R.id.txt_alert_message)
        val btnOkay = dialog.findViewById<Button>(R.id.btn_okay)

        // Set background & icon
        imgAlertIcon.setBackgroundResource(R.drawable.bg_round_corner)
        // Glide loads the drawable resource into the icon view on top of the rounded background
        // set above; the empty RequestOptions adds no options.
        Glide.with(context)
            .load(iconRes)
            .apply(RequestOptions())
            .into(imgAlertIcon)

        // Set texts
        txtTitle.text = title
        txtMessage.text = message
        btnOkay.text = buttonText

        // Handle button click
        btnOkay.setOnSafeClickListener {
            // The action runs before dismiss, so it runs while the dialog is still on screen.
            positiveAction()
            dialog.dismiss()
        }

        dialog.show()
    }

    /**
     * Shows a message with one button; the dismiss listener runs however the dialog is closed.
     */
    fun showMessage(
        context: Context,
        title: String?,
        message: String,
        positiveButton: String,
        onDismissListener: () -> Unit = {}
    ) {
        AlertDialog.Builder(context).apply {
            setTitle(title)
            setMessage(message)
            // The button only dismisses; any follow-up work belongs in onDismissListener.
            setPositiveButton(positiveButton) { dialog, _ -> dialog.dismiss() }
            setOnDismissListener { onDismissListener() }
            show()
        }
    }

    fun showConfirmAlert(
        context: Context,
        title: String? = null,
        message: String? = null,
        positiveMessage: String = "Yes",
        negativeMessage: String = "No",
        negativeAction: () -> Unit = {},
        positiveAction: () -> Unit = {}
    ) {
        AlertDialog.Builder(context).apply {
            // A null title or message is skipped, so the dialog may show nothing but its two
            // buttons.
            title?.let { setTitle(it) }
            message?.let { setMessage(it) }

            // Each button runs its action first and then dismisses; cancelling with back press
            // runs neither action.
            setPositiveButton(positiveMessage) { dialog, _ ->
                positiveAction.invoke()
                dialog.dismiss()
            }

            setNegativeButton(negativeMessage) { dialog, _ ->
                negativeAction.invoke()
                dialog.dismiss()
            }
            show()
        }
    }

}
