/*
 * On a tap, the span finds its own range in the widget's text and cuts that range out of the
 * stored input.
 */
package o

import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

// Opens the tapped tag without its leading '#'.
class ClickableLinkSpan internal constructor(
        private val input: String,
        private val activity: PostActivity
) : ClickableSpan() {

    override fun onClick(widget: View) {

        val text: Spanned = (widget as TextView).text as Spanned
        val start = text.getSpanStart(this as Any)
        val end = text.getSpanEnd(this as Any)
        // The span's bounds in the shown text index into input, so both must match or subSequence
        // throws; for input "hi #cats" with span 3..8 this yields "#cats", then "cats".
        val hashtag = input.subSequence(start, end)

        PostActivity.openHashtag(activity,
                TextNormalizer.normalize(Regex("#")
                        .replace(hashtag, "")))

        AppLogger.Companion.getInstance()
                .log(PostActivity.tag(), "onClick :: " + Regex("#")
                .replace(hashtag, ""))

    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        // Keeps the base span's link colour but turns the underline off.
        ds.isUnderlineText = false
    }
}
