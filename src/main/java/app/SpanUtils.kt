/*
 * Creates clickable text spans that drop the underline and ignore repeated taps that come within
 * 500 ms of the previous tap.
 */
package app

import android.os.SystemClock
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

object SpanUtils {

    fun clickableSpan(onClick: () -> Unit): ClickableSpan {
        return object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false // this remove the underline
            }
            /**
             * Each span made by clickableSpan keeps its own timestamp, so separate spans are
             * debounced independently.
             */
            private var lastClickTime: Long = 0L
            override fun onClick(widget: View) {
                // Ignores clicks that follow the previous one within 500 ms
                if (SystemClock.elapsedRealtime() - lastClickTime > 500L) {
                    onClick.invoke()
                }
                // The timestamp is updated even on ignored taps, so constant tapping keeps being
                // ignored. For example, taps at 0, 300 and 700 ms fire only at 0, since 700 - 300
                // = 400.
                lastClickTime = SystemClock.elapsedRealtime()
            }

        }
    }
}
