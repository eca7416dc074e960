/*
 * Lets RecyclerView measure normally, then replaces the height so it follows the width whatever
 * height spec the parent gave.
 */
package com.belsarel.explore.ui.explore.trending

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.RecyclerView

class TrendingRecyclerView : RecyclerView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        super.onMeasure(widthSpec, heightSpec)

        // Height is always two thirds of the measured width
        val width = measuredWidth
        // Int division runs before the multiply, so a width of 1000 gives 333 * 2 = 666.
        val height = width / 3 * 2

        setMeasuredDimension(width, height)
    }
}
