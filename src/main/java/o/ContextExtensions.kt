/*
 * Helpers that need a Context: one turns a number string into its region code, and the other shows
 * a single session alert at a time. The alert helper and its dismiss handler share the file-level
 * dialogShown flag, so a second dialog can appear only after the first is dismissed.
 */
package o

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.belsarel.core_lib.R
import io.michaelrocks.libphonenumber.android.NumberParseException
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import io.michaelrocks.libphonenumber.android.Phonenumber

/**
 * This flag is shared across every Context in the process. It is set when a dialog is shown and
 * cleared only by the dismiss listener.
 */
private var dialogShown = false

fun Context.regionCodeFor(number: String): String? {
    val util = PhoneNumberUtil.createInstance(this)
    // Parsing with a null default region needs a leading plus sign, so the number must carry its
    // country code: "441234567890" is parsed as "+441234567890".
    val phoneString = "+$number"

    //number should start from a + sign
    val phoneNumber: Phonenumber.PhoneNumber =
        try {
            util.parse(if (number.startsWith("+")) number else phoneString, null)
        } catch (ex: NumberParseException) {
            // A malformed number is logged and becomes null, so callers get null instead of an
            // exception.
            AppLog.logger.en("general", "error during parsing a number")
            null
        }
            ?: return null

    //here we take the `region` from number itself
    return util.getRegionCodeForNumber(phoneNumber)
}

fun Context.showSessionDialog(
    listener: DialogInterface.OnClickListener
) {
    // This guard is skipped again only after onSessionDialogDismissed resets the flag.
    if (dialogShown) return
    dialogShown = true

    val builder = AlertDialog.Builder(this).run {
        setTitle(getString(R.string.app_session_title))
        setMessage(getString(R.string.app_session_message))
        setPositiveButton(getString(R.string.app_session_ok)) { dialog, which ->
            listener.onClick(dialog, which)
        }
        setOnDismissListener { onSessionDialogDismissed(it) }
    }
    val sessionDialog = builder.run { create() }
    if (!sessionDialog.isShowing) {
        sessionDialog.show()
    }
}

private fun onSessionDialogDismissed(dialog: DialogInterface) {
    dialogShown = false
}
