/*
 * Shows the target view while the text has content; null or empty text makes the view invisible
 * but keeps its layout space.
 */
package o

import android.text.Editable
import android.view.View

internal class VisibilityWatcher(private val target: View) : (Editable?) -> Unit {
    override fun invoke(s: Editable?) {
        target.visibility = if (s.isNullOrEmpty()) {
            View.INVISIBLE
        } else {
            View.VISIBLE
        }
    }
}
