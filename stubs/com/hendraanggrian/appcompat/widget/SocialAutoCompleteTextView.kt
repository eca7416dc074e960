// Stand-in for hendraanggrian's socialview (not served by the registry): an edit field that finds its
// #hashtags and @mentions and suggests people for the @mention being typed.
package com.hendraanggrian.appcompat.widget

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.widget.ArrayAdapter
import android.widget.MultiAutoCompleteTextView
import androidx.appcompat.widget.AppCompatMultiAutoCompleteTextView
import java.util.regex.Pattern

open class SocialAutoCompleteTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatMultiAutoCompleteTextView(context, attrs) {

    private var mentionEnabled = true
    private var mentionColor = currentTextColor
    private var hashtagColor = currentTextColor
    private var mentionListener: ((SocialAutoCompleteTextView, CharSequence) -> Unit)? = null

    init {
        threshold = 1
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                if (!mentionEnabled || s == null) return
                val end = selectionEnd.takeIf { it >= 0 } ?: s.length
                val token = MentionTokenizer.findTokenStart(s, end)
                if (token > 0 && s[token - 1] == '@') mentionListener?.invoke(this@SocialAutoCompleteTextView, s.subSequence(token, end))
            }
        })
    }

    /** The @mentions in the text, without the "@". */
    val mentions: List<String> get() = find(MENTION)

    /** The #hashtags in the text, without the "#". */
    val hashtags: List<String> get() = find(HASHTAG)

    fun setMentionEnabled(enabled: Boolean) {
        mentionEnabled = enabled
    }

    fun setMentionColor(color: Int) {
        mentionColor = color
    }

    fun setHashtagColor(color: Int) {
        hashtagColor = color
    }

    fun <T> setMentionAdapter(adapter: ArrayAdapter<T>?) {
        setTokenizer(MentionTokenizer)
        setAdapter(adapter)
    }

    fun setMentionTextChangedListener(listener: (SocialAutoCompleteTextView, CharSequence) -> Unit) {
        mentionListener = listener
    }

    @Suppress("UNCHECKED_CAST")
    override fun convertSelectionToString(selectedItem: Any?): CharSequence =
        (adapter as? SocialArrayAdapter<Any?>)?.convertToString(selectedItem) ?: super.convertSelectionToString(selectedItem)

    private fun find(pattern: Pattern): List<String> {
        val matcher = pattern.matcher(text ?: "")
        val found = mutableListOf<String>()
        while (matcher.find()) found += matcher.group(1)!!
        return found
    }

    /** The word after an "@" up to the cursor; a chosen name ends with a space. */
    private object MentionTokenizer : MultiAutoCompleteTextView.Tokenizer {
        override fun findTokenStart(text: CharSequence, cursor: Int): Int {
            var i = cursor
            while (i > 0 && text[i - 1] != '@' && !text[i - 1].isWhitespace()) i--
            return i
        }

        override fun findTokenEnd(text: CharSequence, cursor: Int): Int {
            var i = cursor
            while (i < text.length && !text[i].isWhitespace()) i++
            return i
        }

        override fun terminateToken(text: CharSequence): CharSequence = "$text "
    }

    private companion object {
        val HASHTAG: Pattern = Pattern.compile("#(\\w+)")
        val MENTION: Pattern = Pattern.compile("@([\\w.]+)")
    }
}
