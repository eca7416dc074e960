/*
 * Text view whose taps on clickable spans are handled here while other taps fall through to its
 * parent. Its FixedLinkMovementMethod flags the view when a span is hit, and onTouchEvent returns
 * that flag; the method has to be set on the view, for example via getOrCreateInstance.
 */
package com.belsarel.lib.widget

import android.content.Context
import android.text.Html
import android.text.Selection
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.method.Touch
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.TextView

/**
 * Text View that onclick does not triggers the parent to on click.
 */
class TextViewFixTouchMovementMethod : TextView {
    private var spanClicked = false
    /**
     * Not changed anywhere in this class, so touch handling always returns spanClicked.
     */
    private var consumeTouch = true

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Reset first; super dispatches to the movement method, which may set it true during this
        // same event.
        spanClicked = false

        val onTouch = super.onTouchEvent(event)

        // Returning false on a tap outside any span lets the parent receive the gesture and its
        // click.
        return if (consumeTouch) spanClicked else onTouch
    }

    fun setTextViewHTML(html: String?) {
        val sequence: CharSequence = Html.fromHtml(html)

        val builder = SpannableStringBuilder(sequence)

        setText(builder)
    }

    class FixedLinkMovementMethod : LinkMovementMethod() {
        override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
            return when (event.action) {
                MotionEvent.ACTION_DOWN,
                MotionEvent.ACTION_UP -> {
                        val x = event.x.toInt()
                        val y = event.y.toInt()

                        val totalPaddingLeft = widget.totalPaddingLeft
                        val totalPaddingTop = widget.totalPaddingTop
                        val scrollX = widget.scrollX
                        val scrollY = widget.scrollY

                        val layout = widget.layout

                        // The touch point is moved into layout space by subtracting padding and
                        // adding scroll: x 120 with left padding 20 and no scroll looks 100 px
                        // into the line. This needs a laid-out view, since layout is forced
                        // non-null.
                        val line = layout!!.getLineForVertical(y - totalPaddingTop + scrollY)
                        val offset = layout.getOffsetForHorizontal(line, (x - totalPaddingLeft + scrollX).toFloat())

                        val spans = buffer.getSpans(offset, offset, ClickableSpan::class.java)

                        // No span under the finger: clear any link highlight, let Touch handle
                        // scrolling, and report the event unhandled.
                        if (spans.isEmpty()) {
                            Selection.removeSelection(buffer)

                            Touch.onTouchEvent(widget, buffer, event)

                            return false
                        }

                        // Where spans overlap, only the first one returned is used; down
                        // highlights it through the selection, and up clicks it.
                        if (event.action == MotionEvent.ACTION_UP) {
                                spans[0].onClick(widget)
                        } else if (event.action == MotionEvent.ACTION_DOWN) {
                                Selection.setSelection(
                                    buffer,
                                    buffer.getSpanStart(spans[0]),
                                    buffer.getSpanEnd(spans[0])
                                )
                        }

                        if (widget is TextViewFixTouchMovementMethod) {
                            widget.spanClicked = true
                        }

                        true
                }
                else -> Touch.onTouchEvent(widget, buffer, event)
            }
        }

        companion object {
            private var INSTANCE: FixedLinkMovementMethod? = null

            /**
             * Creates the shared instance lazily; after setInstance(null), the next call makes a
             * new one.
             */
            fun getOrCreateInstance(): FixedLinkMovementMethod? {
                if (currentInstance() == null) {
                    setInstance(FixedLinkMovementMethod())
                }

                return currentInstance()
            }

            fun setInstance(api: FixedLinkMovementMethod?) {
                INSTANCE = api
            }

            fun currentInstance(): FixedLinkMovementMethod? {
                return INSTANCE
            }
        }
    }
}
