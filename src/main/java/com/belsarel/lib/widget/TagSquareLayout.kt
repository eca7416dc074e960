/*
 * Frame layout made ten percent taller than its measured width, overriding the height the parent
 * requested.
 */
package com.belsarel.lib.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class TagSquareLayout : FrameLayout {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    override fun onMeasure(widthMeasureSpec: Int, heightMeasuredSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasuredSpec)

        val width = measuredWidth

        // Double math then truncation: width 305 gives 335.5, stored as 335.
        val height = (width + 0.1 * width).toInt()

        setMeasuredDimension(width, height)
    }
}
