/*
 * A constraint layout that measures normally and then replaces its height with the measured width,
 * so it always reports a square size.
 */
package com.belsarel.campaigns.widget

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

class SquareWidthConstraintLayout : ConstraintLayout {
    constructor(ctx: Context) : super(ctx)
    constructor(ctx: Context, attrs: AttributeSet?) : super(ctx, attrs)
    constructor(ctx: Context, attrs: AttributeSet?, defStyle: Int) : super(ctx, attrs, defStyle)

    init {
        setup()
    }

    private fun setup() {

    }

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // For example, a measured width of 240 gives a final size of 240 by 240, whatever height
        // the parent offered.
        setMeasuredDimension(measuredWidth, this.measuredWidth)
    }
}
