/*
 * Gives a text view a horizontal gradient, optionally setting new text first, with three fixed
 * default colors at the start, middle and end.
 */
package o

import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.widget.TextView

private val defaultGradientColors =
    listOf("#d5b880", "#ebebc5", "#e5dbab").map(Color::parseColor).toIntArray()

private val defaultGradientPositions =
    floatArrayOf(0f, 0.5f, 1f)

fun TextView.applyGradient(
    charSequence: CharSequence? = null,
    gradientTextColors: IntArray = defaultGradientColors,
    gradientPositions: FloatArray = defaultGradientPositions
) {
    charSequence?.let(::setText)
    // Reads the width at call time, so before layout both ends sit at 0; CLAMP extends the edge
    // colors beyond the ends.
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
