package common

import android.text.style.ClickableSpan
import android.view.View

/** A span for a tappable phrase in a text: tapping it runs block. */
object Clickable {
    fun create(block: () -> Unit): ClickableSpan = object : ClickableSpan() {
        override fun onClick(widget: View) = block()
    }
}
