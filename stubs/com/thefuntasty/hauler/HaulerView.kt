package com.thefuntasty.hauler

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import kotlin.math.abs

/**
 * Stand-in for the Hauler drag-to-dismiss layout (not served by the registry), with the members the
 * moments viewer calls: its content follows a vertical drag; let go past a third of the height it
 * reports the drag dismissed (up or down), otherwise it springs back.
 */
class HaulerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downY = 0f
    private var offset = 0f
    private var onDragged: ((DragDirection) -> Unit)? = null
    private var onMoved: ((Float, Float) -> Unit)? = null

    /** The content is dragged up from its place. */
    val isAtStart: Boolean get() = offset < 0f

    /** The content is dragged down from its place. */
    val isAtEnd: Boolean get() = offset > 0f

    fun bindDragged(listener: (DragDirection) -> Unit) {
        onDragged = listener
    }

    fun bindMoved(listener: (Float, Float) -> Unit) {
        onMoved = listener
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_DOWN) downY = event.rawY
        return event.actionMasked == MotionEvent.ACTION_MOVE && abs(event.rawY - downY) > touchSlop
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_MOVE -> moveTo(event.rawY - downY)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (height > 0 && abs(offset) > height / 3f) {
                    onDragged?.invoke(if (offset < 0f) DragDirection.UP else DragDirection.DOWN)
                } else {
                    moveTo(0f)
                }
            }
        }
        return true
    }

    private fun moveTo(value: Float) {
        offset = value
        for (i in 0 until childCount) getChildAt(i).translationY = value
        onMoved?.invoke(if (height > 0) value / height else 0f, value)
    }
}

enum class DragDirection { UP, DOWN }
