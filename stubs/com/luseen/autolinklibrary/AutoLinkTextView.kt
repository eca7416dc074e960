// Stand-in for luseen's AutoLinkTextView (not served by the registry): text whose links, phone numbers and e-mail addresses can be tapped.
package com.luseen.autolinklibrary

import android.content.Context
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.util.Patterns
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import java.util.regex.Pattern

enum class AutoLinkMode(val pattern: Pattern) {
    MODE_URL(Patterns.WEB_URL),
    MODE_PHONE(Patterns.PHONE),
    MODE_EMAIL(Patterns.EMAIL_ADDRESS),
}

open class AutoLinkTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    private val modes = linkedSetOf<AutoLinkMode>()
    private val colors = mutableMapOf<AutoLinkMode, Int>()
    private var selectedColor = 0
    private var listener: ((AutoLinkMode, String) -> Unit)? = null
    private var linking = false
    // False while the TextView constructor runs, before these fields are set.
    private var ready = false

    init {
        movementMethod = LinkMovementMethod.getInstance()
        ready = true
        relink()
    }

    fun setAutoLinkOnClickListener(listener: (AutoLinkMode, String) -> Unit) {
        this.listener = listener
    }

    fun addAutoLinkMode(vararg modes: AutoLinkMode) {
        this.modes.addAll(modes)
        relink()
    }

    fun setUrlModeColor(color: Int) = setModeColor(AutoLinkMode.MODE_URL, color)
    fun setPhoneModeColor(color: Int) = setModeColor(AutoLinkMode.MODE_PHONE, color)
    fun setEmailModeColor(color: Int) = setModeColor(AutoLinkMode.MODE_EMAIL, color)

    fun setSelectedStateColor(color: Int) {
        selectedColor = color
        highlightColor = color
    }

    private fun setModeColor(mode: AutoLinkMode, color: Int) {
        colors[mode] = color
        relink()
    }

    private fun relink() {
        text?.let { setText(it.toString()) }
    }

    override fun setText(text: CharSequence?, type: BufferType?) {
        if (!ready || linking || text == null) return super.setText(text, type)
        val spannable = SpannableString(text)
        val taken = BooleanArray(text.length)
        for (mode in modes) {
            val matcher = mode.pattern.matcher(text)
            while (matcher.find()) {
                if ((matcher.start() until matcher.end()).any { taken[it] }) continue
                for (i in matcher.start() until matcher.end()) taken[i] = true
                val found = matcher.group()
                spannable.setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        listener?.invoke(mode, found)
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        ds.color = colors[mode] ?: currentTextColor
                    }
                }, matcher.start(), matcher.end(), 0)
            }
        }
        linking = true
        super.setText(spannable, BufferType.SPANNABLE)
        linking = false
    }
}
