// Stand-in for noties' Scrollable (not served by the registry): a layout that scrolls its content by drags and hands a fling past its end on.
package ru.noties.scrollable

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.widget.FrameLayout

open class ScrollableLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private var holdStill = false
    private var canScrollVertically: ((Int) -> Boolean)? = null
    private var onFlingOver: ((Int, Int) -> Unit)? = null

    private val maxScrollY: Int
        get() = ((0 until childCount).maxOfOrNull { getChildAt(it).bottom } ?: 0).minus(height).coerceAtLeast(0)

    private val gestures = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, dx: Float, dy: Float): Boolean {
            if (holdStill) return false
            val direction = if (dy > 0) 1 else -1
            // Pulling down while the inner view can still scroll up leaves the layout where it is.
            if (direction < 0 && canScrollVertically?.invoke(direction) == true) return false
            scrollTo(0, (scrollY + dy.toInt()).coerceIn(0, maxScrollY))
            return true
        }

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, vx: Float, vy: Float): Boolean {
            if (holdStill || scrollY < maxScrollY || vy >= 0) return false
            onFlingOver?.invoke(-vy.toInt(), vx.toInt())
            return true
        }
    })

    /** While true the layout keeps still (a child is handling the touch). */
    fun setSelfUpdateScroll(selfUpdate: Boolean) {
        holdStill = selfUpdate
    }

    fun setCanScrollVerticallyDelegate(delegate: (Int) -> Boolean) {
        canScrollVertically = delegate
    }

    fun setOnFlingOverListener(listener: (Int, Int) -> Unit) {
        onFlingOver = listener
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        gestures.onTouchEvent(ev)
        return super.dispatchTouchEvent(ev)
    }
}
