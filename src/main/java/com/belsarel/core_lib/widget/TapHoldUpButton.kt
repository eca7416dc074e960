package com.belsarel.core_lib.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.appcompat.widget.AppCompatImageView

/**
 * The camera's shutter: a tap reports onClick, a press held past the long-press timeout reports
 * onHoldStart and, on release, onHoldEnd. A disabled button reports nothing.
 */
class TapHoldUpButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    interface OnButtonClickListener {
        fun onClick(v: android.view.View)
        fun onHoldStart(v: android.view.View)
        fun onHoldEnd(v: android.view.View)
    }

    private var listener: OnButtonClickListener? = null
    private var holding = false
    private val holdStart = Runnable {
        holding = true
        listener?.onHoldStart(this)
    }

    fun setOnButtonClickListener(listener: OnButtonClickListener) {
        this.listener = listener
    }

    fun enable() {
        isEnabled = true
    }

    fun disable() {
        isEnabled = false
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                holding = false
                postDelayed(holdStart, ViewConfiguration.getLongPressTimeout().toLong())
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                removeCallbacks(holdStart)
                if (holding) listener?.onHoldEnd(this)
                else if (event.actionMasked == MotionEvent.ACTION_UP) listener?.onClick(this)
                holding = false
            }
        }
        return true
    }
}
