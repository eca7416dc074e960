/*
 * Extends ExoPlayer's DefaultTimeBar with a force-disabled override. setEnabled remembers the
 * requested state while forceDisabled keeps the bar off, and clearing the flag restores whatever
 * state was last requested.
 */
package com.belsarel.lib.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.google.android.exoplayer2.ui.DefaultTimeBar

class CustomTimeBar : DefaultTimeBar {

    var views: MutableMap<Int,View> = LinkedHashMap()

    private var enabledState: Boolean = false
    private var forceDisabled: Boolean = false


    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun setEnabled(enabled: Boolean) {
        enabledState = enabled
        // enabledState keeps the caller's request so it can be reapplied once forceDisabled is
        // cleared.
        super.setEnabled(if (forceDisabled) false else enabled)
    }

    fun setForceDisabled(forceDisabled: Boolean) {
        this.forceDisabled = forceDisabled
        // Reapplies the last requested state through setEnabled, which now sees the new flag.
        isEnabled = enabledState
    }

}
