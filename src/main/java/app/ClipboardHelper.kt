package app

import android.content.Context

/** Copies a text to the clipboard and confirms with the given message (the wallet's reference ids and QR name). */
object ClipboardHelper {
    fun copy(context: Context, label: String, text: CharSequence?, message: String) =
        context.copyToClipboard(label, text, message)
}
