/*
 * Image view that keeps the width resolved by the normal measure pass and derives its height from
 * that width.
 */
package com.belsarel.lib.util.instatag

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class SquareImageView : AppCompatImageView {

    constructor(context: Context): super(context)
    constructor(context: Context, attrs: AttributeSet): super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyle: Int): super(context, attrs, defStyle)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The super call runs first so that measuredWidth holds the width resolved from the specs.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // Height is the measured width plus ten percent
        val width: Int = measuredWidth
        // For example, a measured width of 200 gives 200 + 20 = 220.0, which toInt() truncates to
        // 220.
        val height: Double = 0 + width + 0.1*width

        setMeasuredDimension(width, height.toInt())
    }
}
