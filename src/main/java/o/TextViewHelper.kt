package o

import android.widget.TextView

/** Puts a text on a ranking pop-up's button. */
object TextViewHelper {
    fun applyText(view: TextView, text: CharSequence?) {
        view.text = text
    }
}
