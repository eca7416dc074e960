/*
 * Frame layout that keeps a 4:5 width-to-height shape: it measures normally, then sets its height
 * to five quarters of the measured width.
 */
package com.belsarel.lib.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class PostPickerContentContainer : FrameLayout {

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

        // Integer math truncates, e.g. width 1081 gives 5405 / 4 = 1351.
        val height = width * 5 / 4

        setMeasuredDimension(width, height)
    }
}
