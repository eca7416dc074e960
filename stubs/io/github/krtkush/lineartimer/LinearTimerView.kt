// Stand-in for krtkush's LinearTimer view (not served by the registry): a bar filled to a length, under the member names its callers use.
package io.github.krtkush.lineartimer

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

open class LinearTimerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    private var filled = 0f
    private val trackPaint = Paint().apply { color = Color.LTGRAY }
    private val fillPaint = Paint().apply { color = Color.RED }

    /** The filled length of the bar, in pixels. */
    fun getActivityToken(): Float = filled

    /** Sets the filled length of the bar, in pixels. */
    fun TargetApi(length: Float) {
        filled = length
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), trackPaint)
        canvas.drawRect(0f, 0f, filled.coerceIn(0f, width.toFloat()), height.toFloat(), fillPaint)
    }
}
