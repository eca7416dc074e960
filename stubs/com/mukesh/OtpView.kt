// Stand-in for mukesh's OtpView (not served by the registry): a code field that draws one line per digit and reports a full code.
package com.mukesh

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Paint
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

open class OtpView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatEditText(context, attrs) {

    private var lineColors: ColorStateList? = null
    private var completionListener: ((String) -> Unit)? = null
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { strokeWidth = 4f }
    private val filledState = resources.getIdentifier("OtpState_filled", "attr", context.packageName)

    /** The number of digits: the field's maxLength, else 6. */
    val itemCount: Int
        get() = filters.filterIsInstance<InputFilter.LengthFilter>().firstOrNull()?.max ?: 6

    init {
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                refreshDrawableState()
                if (s != null && s.length == itemCount) completionListener?.invoke(s.toString())
            }
        })
    }

    fun setOtpCompletionListener(listener: (String) -> Unit) {
        completionListener = listener
    }

    fun setLineColor(colors: ColorStateList) {
        lineColors = colors
        invalidate()
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        val state = super.onCreateDrawableState(extraSpace + 1)
        val filled = filledState != 0 && (text?.length ?: 0) >= itemCount
        return if (filled) mergeDrawableStates(state, intArrayOf(filledState)) else state
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val colors = lineColors ?: return
        linePaint.color = colors.getColorForState(drawableState, colors.defaultColor)
        val slot = width.toFloat() / itemCount
        val y = height - linePaint.strokeWidth
        for (i in 0 until itemCount) canvas.drawLine(i * slot + 4, y, (i + 1) * slot - 4, y, linePaint)
    }
}
