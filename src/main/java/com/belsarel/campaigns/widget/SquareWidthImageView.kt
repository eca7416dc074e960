/*
 * An image view that keeps its normal measured width and replaces its height with that width,
 * giving a square view.
 */
package com.belsarel.campaigns.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class SquareWidthImageView : AppCompatImageView {
    constructor(ctx: Context) : super(ctx)
    constructor(ctx: Context, attrs: AttributeSet?) : super(ctx, attrs)
    constructor(ctx: Context, attrs: AttributeSet?, defStyle: Int) : super(ctx, attrs, defStyle)

    init {
        setup()
    }

    private fun setup() {

    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Only the final dimensions are replaced; a measured width of 180 px is reported as 180 by
        // 180.
        setMeasuredDimension(measuredWidth, this.measuredWidth)
    }
}
