/*
 * Constraint layout whose height always equals its measured width, whatever height the parent asks
 * for.
 */
package com.belsarel.lib.widget

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

class SquareWidthConstraintLayout : ConstraintLayout {

    constructor(context: Context) : super(context) {
        setupLayout()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setupLayout()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        setupLayout()
    }

    private fun setupLayout() {
    }

    public override fun onMeasure(widthMeasureSpec: Int, height: Int) {
        super.onMeasure(widthMeasureSpec, height)
        val width = measuredWidth
        // Children were measured by super with the original height spec; only this layout's own
        // reported height changes to the width.
        setMeasuredDimension(width, width)
    }
}
