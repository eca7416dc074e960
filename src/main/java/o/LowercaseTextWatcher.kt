/*
 * Rewrites an EditText's content as the user types, turning every space into an underscore and
 * lowercasing it in the default locale.
 */
package o

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import java.util.Locale

class LowercaseTextWatcher internal constructor(private val editText: EditText?) : TextWatcher {

    // Replaces spaces with underscores and lowercases the input
    override fun afterTextChanged(s: Editable) {
        val text = s.toString().replace(Regex(" "), "_").lowercase(Locale.getDefault())
        editText?.let {
            // This check stops the loop: setText fires afterTextChanged again, and that second
            // pass sees text already rewritten and does nothing.
            if (s.toString() != text) {
                it.setText(text)
                it.setSelection(text.length)
            }
        }
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
}
