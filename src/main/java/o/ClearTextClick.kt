/*
 * Click handler that empties the given EditText, no matter which view was clicked.
 */
package o

import android.view.View
import android.widget.EditText

class ClearTextClick(private val editText: EditText) : (View) -> Unit {

    override fun invoke(v: View) {
        editText.setText("")
    }
}
