package common

import android.app.Activity
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.belsarel.live.R

/** The host's comment box: opens with the saved draft, hands each change on as the draft and Send as the message. */
object CommentInputDialog {

    interface Listener {
        fun onSend(message: String)
        fun onDraftChanged(message: String)
    }

    fun show(activity: Activity, listener: Listener, draft: String?, onClosed: () -> Unit = {}) {
        val input = EditText(activity)
        input.setText(draft)
        input.setSelection(input.text.length)
        input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                listener.onDraftChanged(s?.toString().orEmpty())
            }
        })
        AlertDialog.Builder(activity)
            .setView(input)
            .setPositiveButton(R.string.live_comment_send) { _, _ ->
                listener.onSend(input.text.toString())
                listener.onDraftChanged("")
            }
            .setOnDismissListener { onClosed() }
            .show()
    }
}

/** A chat row's long press copies its text. */
interface ChatMessageCallback {
    fun onCopyMessage(text: String)
}
