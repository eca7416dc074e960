/*
 * Image view that reports a square size: width comes from normal measuring against the incoming
 * spec, and the height is then set equal to it, ignoring the height spec.
 */
package com.belsarel.lib.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * Resize image to always be square.
 */
class SquareWidthImageView : AppCompatImageView {

    constructor(context: Context) : super(context) {
        setupSquare()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setupSquare()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        setupSquare()
    }

    private fun setupSquare() {
    }

    override fun onMeasure(widthMeasureSpec: Int, height: Int) {
        super.onMeasure(widthMeasureSpec, height)
        val width = measuredWidth
        // For a measured width of 300 the view becomes 300 by 300.
        setMeasuredDimension(width, width)
    }
}
