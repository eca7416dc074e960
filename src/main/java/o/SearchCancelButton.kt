package o

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText

/** Binds a search field's cancel button (FollowActivity): it shows while the field has text. */
fun EditText.value(cancelButton: View) {
    cancelButton.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            cancelButton.visibility = if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    })
}
