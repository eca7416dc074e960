/*
 * Sets optional text on a TextView and paints its glyphs with a horizontal gold gradient that
 * spans the view's current width.
 */
package app

import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.widget.TextView

private val GRADIENT_COLORS = listOf("#d5b880", "#ebebc5", "#e5dbab")
    .map { Color.parseColor(it) }
    .toIntArray()
private val GRADIENT_POSITIONS = floatArrayOf(0f, 0.5f, 1.0f)

fun TextView.applyGradient(
    text: CharSequence? = null,
    gradientTextColors: IntArray = GRADIENT_COLORS,
    gradientPositions: FloatArray = GRADIENT_POSITIONS
) {
    text?.let { setText(it) }
    // Width is read at call time, so calling before layout gives a zero-width gradient. The color
    // and position arrays must be the same length, and CLAMP repeats the end colors past the
    // edges.
    paint.shader = LinearGradient(
        0f,
        0f,
        width.toFloat(),
        0f,
        gradientTextColors,
        gradientPositions,
        Shader.TileMode.CLAMP
    )
}
