package o

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.DialogFragment

/** Puts text on the clipboard under label and says so with message. */
fun Context.copyTextToClipboard(label: String, text: String, message: String) {
    val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    clipboard.setPrimaryClip(ClipData.newPlainText(label, text))
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}

/** Lets the dialog fill the screen's width and height. */
fun DialogFragment.updateDialogWindow() {
    dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
}
