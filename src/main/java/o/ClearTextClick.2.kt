package o

import android.view.View
import android.widget.EditText

/**
 * Clears the field whatever view was clicked.
 */
internal class ClearTextClick(private val editText: EditText) : (View) -> Unit {
    override fun invoke(v: View) {
        editText.setText("")
    }
}
