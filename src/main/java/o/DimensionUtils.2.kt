/*
 * Converts dp and sp values to pixels using the system display metrics, and formats numbers and
 * colors as text.
 */
package o

import android.content.res.Resources
import android.util.TypedValue

/**
 * Truncates the result, so 3 dp at density 1.5 gives 4 px, not 4.5.
 */
fun dpToPx(dp: Int): Int {
    return if (Resources.getSystem() == null) {
        0
    } else {
        (dp * Resources.getSystem().displayMetrics.density).toInt()
    }
}

fun spToPx(sp: Int): Int {
    val r: Resources = Resources.getSystem()
    val px: Float = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP,
        sp.toFloat(),
        r.displayMetrics
    )
    return px.toInt()
}

fun intToText(value: Int): String {
    return IntText.of(value)
}

/**
 * Masking drops the alpha byte, so 0x80336699 gives "#336699".
 */
fun formatHexColor(color: Int): String {
    val masked: Int = color and 0xFFFFFF
    return String.format("#%06X", masked)
}
