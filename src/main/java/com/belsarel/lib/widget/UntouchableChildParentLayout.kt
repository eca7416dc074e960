/*
 * Linear layout that can block all touches from reaching its children by intercepting every event
 * while disabled; intercepted events go to the layout's own onTouchEvent instead.
 */
package com.belsarel.lib.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.LinearLayout

/**
 * A layout that prevents child click events.
 */
class UntouchableChildParentLayout : LinearLayout {
    private var childrenTouchDisabled = false

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return childrenTouchDisabled
    }

    fun setDisableChildrenTouchEvents(disable: Boolean) {
        this.childrenTouchDisabled = disable
    }
}
