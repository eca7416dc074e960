/*
 * Text-change callback. It sets the view to INVISIBLE (still taking space) when the text is null
 * or empty, and to VISIBLE otherwise.
 */
package o

import android.text.Editable
import android.view.View

class TextVisibilityListener(private val view: View) : (Editable?) -> Unit {

    override fun invoke(editable: Editable?) {
        view.visibility = if (editable.isNullOrEmpty())
            View.INVISIBLE
        else
            View.VISIBLE
    }
}
