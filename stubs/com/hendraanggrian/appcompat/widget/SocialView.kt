// Stand-in for hendraanggrian's socialview (not served by the registry): text with clickable #hashtags, @mentions and links.
package com.hendraanggrian.appcompat.widget

import android.content.Context
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.util.Patterns
import android.view.View
import android.widget.ArrayAdapter
import androidx.appcompat.widget.AppCompatTextView
import java.util.regex.Pattern

interface SocialView {
    fun setOnHashtagClickListener(listener: (SocialView, CharSequence) -> Unit)
    fun setOnMentionClickListener(listener: (SocialView, CharSequence) -> Unit)
    fun setOnHyperlinkClickListener(listener: (SocialView, CharSequence) -> Unit)
}

open class SocialTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs), SocialView {

    var hashtagColor: Int = currentTextColor
        set(value) { field = value; relink() }
    var mentionColor: Int = currentTextColor
        set(value) { field = value; relink() }
    var hyperlinkColor: Int = currentTextColor
        set(value) { field = value; relink() }

    private var hashtagEnabled = true
    private var mentionEnabled = true
    private var hyperlinkEnabled = true
    private var onHashtag: ((SocialView, CharSequence) -> Unit)? = null
    private var onMention: ((SocialView, CharSequence) -> Unit)? = null
    private var onHyperlink: ((SocialView, CharSequence) -> Unit)? = null
    private var linking = false
    // False while the TextView constructor runs, before these fields are set.
    private var ready = false

    init {
        movementMethod = LinkMovementMethod.getInstance()
        ready = true
        relink()
    }

    fun setMentionEnabled(enabled: Boolean) {
        mentionEnabled = enabled
        relink()
    }

    override fun setOnHashtagClickListener(listener: (SocialView, CharSequence) -> Unit) { onHashtag = listener }
    override fun setOnMentionClickListener(listener: (SocialView, CharSequence) -> Unit) { onMention = listener }
    override fun setOnHyperlinkClickListener(listener: (SocialView, CharSequence) -> Unit) { onHyperlink = listener }

    override fun setText(text: CharSequence?, type: BufferType?) {
        if (!ready || linking || text == null) return super.setText(text, type)
        val spannable = SpannableString(text)
        if (hashtagEnabled) span(spannable, HASHTAG, hashtagColor) { onHashtag }
        if (mentionEnabled) span(spannable, MENTION, mentionColor) { onMention }
        if (hyperlinkEnabled) span(spannable, Patterns.WEB_URL, hyperlinkColor) { onHyperlink }
        linking = true
        super.setText(spannable, BufferType.SPANNABLE)
        linking = false
    }

    private fun relink() {
        text?.let { setText(it.toString()) }
    }

    private fun span(text: SpannableString, pattern: Pattern, color: Int, listener: () -> ((SocialView, CharSequence) -> Unit)?) {
        val matcher = pattern.matcher(text)
        while (matcher.find()) {
            val found = matcher.group()
            text.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    listener()?.invoke(this@SocialTextView, found)
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = color
                }
            }, matcher.start(), matcher.end(), 0)
        }
    }

    private companion object {
        val HASHTAG: Pattern = Pattern.compile("#\\w+")
        val MENTION: Pattern = Pattern.compile("@[\\w.]+")
    }
}

/** An adapter of suggestions; [convertToString] gives the text a chosen item puts in the field. */
open class SocialArrayAdapter<T>(context: Context, resource: Int, textViewResourceId: Int) :
    ArrayAdapter<T>(context, resource, textViewResourceId) {

    open fun convertToString(item: T?): CharSequence = item.toString()
}
