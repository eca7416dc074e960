package o

import androidx.fragment.app.Fragment
import app.hideKeyboard

/** The soft keyboard as the explore search pages put it away. */
object KeyboardUtils {
    fun dismissKeyboard(fragment: Fragment) = fragment.hideKeyboard()
}
