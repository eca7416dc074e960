/*
 * Makes a ViewPager as tall as its tallest page and keeps parents from taking its touches.
 * onMeasure measures each child at its page-width share with unbounded height, then passes the
 * largest height on as an exact spec. Both constructors install the touch listener.
 */
package com.belsarel.mall.ui.details

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.viewpager.widget.ViewPager

class ProductReviewViewPager : ViewPager {
    constructor(context: Context): super(context) {
        fixOneItemOnlyFlicker()
    }

    constructor(context: Context, attrs: AttributeSet?): super(context, attrs) {
        fixOneItemOnlyFlicker()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var height = 0
        for (i in 0 until childCount) {
            val child: View? = getChildAt(i)
            if (child != null) {
                // Child width is the pager's width times the adapter's page width, so 1000 px at
                // 0.9 gives exactly 900 px. With no adapter the factor is 1.
                @Suppress("NAME_SHADOWING") val widthMeasureSpec =
                    View.MeasureSpec.makeMeasureSpec(
                        (measuredWidth * (adapter?.getPageWidth(i) ?: 1f)).toInt(),
                        View.MeasureSpec.EXACTLY
                    )
                @Suppress("NAME_SHADOWING") val heightMeasureSpec =
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                child.measure(widthMeasureSpec, heightMeasureSpec)
                val h = child.measuredHeight
                if (h > height) height = h
            }
        }
        // A height of zero, from no children or only empty ones, keeps the incoming spec.
        val heightMeasureSpec: Int = if (height != 0)
            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
        else heightMeasureSpec
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    // Prevent flickering when a single item is displayed in viewpager
    private fun fixOneItemOnlyFlicker() {
        // Parents are always asked not to intercept. Move events are consumed only when there is
        // at most one page, so a lone page can't be dragged, while other events still reach the
        // ViewPager.
        setOnTouchListener { _, event ->
            requestDisallowInterceptTouchEvent(true)
            (adapter?.count ?: 0) <= 1 && event.action == MotionEvent.ACTION_MOVE
        }
    }
}
