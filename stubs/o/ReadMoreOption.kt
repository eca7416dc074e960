package o

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

/**
 * Stand-in for the read-more text library the post rows use (not served by any registry): a text
 * longer than the given number of lines is cut there and ends with a clickable label.
 */
class ReadMoreOption private constructor(private val builder: Builder) {

    fun addReadMoreTo(textView: TextView, text: CharSequence?) {
        textView.text = text
        textView.post {
            val layout = textView.layout ?: return@post
            if (builder.type != TYPE_LINE || layout.lineCount <= builder.length) return@post
            val end = (layout.getLineEnd(builder.length - 1) - builder.moreLabel.length - 3).coerceAtLeast(0)
            val label = SpannableStringBuilder(text?.subSequence(0, end)).append("...")
            val start = label.length
            label.append(builder.moreLabel)
            label.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    builder.onMoreClick?.invoke()
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = builder.labelColor
                }
            }, start, label.length, 0)
            textView.text = label
            textView.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    class Builder(private val context: Context) {
        internal var length = 100
        internal var type = TYPE_CHARACTER
        internal var moreLabel = "read more"
        internal var labelColor = Color.BLUE
        internal var onMoreClick: (() -> Unit)? = null

        fun textLength(length: Int, type: Int) = apply { this.length = length; this.type = type }

        fun moreLabel(label: String) = apply { moreLabel = label }

        fun labelColor(color: Int) = apply { labelColor = color }

        fun onMoreClick(action: () -> Unit) = apply { onMoreClick = action }

        fun build() = ReadMoreOption(this)
    }

    companion object {
        const val TYPE_CHARACTER = 0
        const val TYPE_LINE = 1
    }
}
