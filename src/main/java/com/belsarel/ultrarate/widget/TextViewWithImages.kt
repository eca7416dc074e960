/*
 * Shows text in which tags such as [img src=name/] are replaced by inline drawables. Every setText
 * call goes through applyImages, which wraps the text in a new Spannable. replaceImageTags then
 * scans that Spannable for tags and attaches an ImageSpan, sized to the current line height, over
 * each tag whose name resolves to a drawable in the app package. Tags with unknown names stay as
 * plain text.
 */
package com.belsarel.ultrarate.widget

import android.annotation.SuppressLint
import android.content.Context
import android.text.Spannable
import android.text.Spanned
import android.text.style.ImageSpan
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.app.ActivityCompat
import java.util.regex.Pattern

class TextViewWithImages @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? =
        null, defStyle: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyle) {

    override fun setText(text: CharSequence, type: BufferType) {
        val context = getContext()
        // The requested BufferType is ignored and SPANNABLE is always used; lineHeight is read at
        // call time, so the image size follows the current text size.
        super.setText(applyImages(context, text, lineHeight.toFloat()), BufferType.SPANNABLE)
    }

    companion object {
        private val spannableFactory: Spannable.Factory = Spannable.Factory.getInstance()

        /**
         * The default argument builds a fresh Spannable from text, which replaceImageTags then
         * changes in place before it is returned.
         */
        private fun applyImages(
            context: Context, text: CharSequence, lineHeight: Float,
            spannable: Spannable = spannableFactory.newSpannable(text)
        ): Spannable {
            replaceImageTags(context, spannable, lineHeight)
            return spannable
        }

        @SuppressLint("ResourceType")
        private fun replaceImageTags(
            context: Context, spannable: Spannable, lineHeight: Float
        ): Boolean {
            var added = false
            // \Q...\E quotes the literal parts of the tag, and group 1 captures letters, digits
            // and underscores, so "[img src=ic_star/]" yields "ic_star".
            val pattern = Pattern.compile("""\Q[img src=\E([a-zA-Z0-9_]+?)\Q/]\E""")
            val matcher = pattern.matcher(spannable)

            while (matcher.find()) {
                // an image span reaching outside the tag prevents replacing it
                var set = true
                val allspan = spannable.getSpans(matcher.start(), matcher.end(), ImageSpan::class.java)
                // Spans lying wholly inside the tag are removed as they are met; once one reaching
                // outside is found the loop stops, so spans checked before it stay removed.
                loop@ for (span in allspan)
                    if (spannable.getSpanStart(span) < matcher.start() || spannable.getSpanEnd(span) > matcher.end()) {
                        set = false
                        break@loop
                    } else {
                        spannable.removeSpan(span)
                    }

                val name = spannable.subSequence(matcher.start(1), matcher.end(1)).toString()
                var resourceName = name

                // trim whitespace and control characters from both ends
                var left = 0
                var right = name.length - 1
                var scanfront = 0
                while (left <= right) {
                    val check = name[if (scanfront == 0) left else right]
                    // Any character whose code is at or below a space counts as trimmable.
                    // scanfront 0 advances left past such characters; scanfront 1 then moves right
                    // back until a kept character is found.
                    val match = check.code - ' '.code <= 0
                    if (scanfront == 0) {
                        if (!match) {
                            scanfront = 1
                        } else {
                            left++
                        }
                    } else {
                        if (!match)
                            break
                        right--
                    }
                }
                // left..right is inclusive, so if every character was trimmed, left passes right
                // and the name becomes empty.
                resourceName = resourceName.subSequence(left, right + 1).toString()

                // An unknown name gives id 0; such a tag is left as plain text.
                var rId = context.resources.getIdentifier(resourceName, "drawable", context.packageName)
                if (rId == 0) continue
                val drawable = ActivityCompat.getDrawable(context, rId)
                // The image is a square one line high, truncated to whole pixels, so a line height
                // of 57.6 gives 57x57 bounds.
                val scale = lineHeight.toInt()
                drawable!!.setBounds(0, 0, scale, scale)

                if (set) {
                    // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the tag out of the
                    // image span.
                    spannable.setSpan(ImageSpan(drawable), matcher.start(), matcher.end(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                    added = true
                }
            }


            // The result is true when at least one tag got an image.
            return added
        }
    }
}
