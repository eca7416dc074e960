/*
 * A ViewPager whose paging can be switched off. While pagingLocked is set, it neither intercepts
 * nor handles touches and reports that it cannot scroll horizontally; otherwise it behaves like
 * the base class.
 */
package com.belsarel.lib.widget

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import androidx.viewpager.widget.ViewPager

class CustomViewPager : ViewPager {
    var views: MutableMap<Int,View> = LinkedHashMap()

    private var pagingLocked = false
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        var intercepted: Boolean
        try {
            intercepted = super.onInterceptTouchEvent(event)
        } catch (ex: Exception) {
            Log.e("CustomViewPager", ex.message, ex)
            intercepted = false
        }
        // The base call runs before the lock check, so the base class still sees every event while
        // paging is locked.
        return !pagingLocked && intercepted
    }

    override fun canScrollHorizontally(direction: Int): Boolean {
        return !pagingLocked && super.canScrollHorizontally(direction)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return !pagingLocked && super.onTouchEvent(event)
    }



    fun setPagingLocked(locked: Boolean) {
        // Takes effect from the next touch event or scroll check; no redraw or layout is
        // requested.
        pagingLocked = locked
    }
}
