/*
 * An edit text that reports the back key to an optional listener before the input method sees it,
 * without consuming the key.
 */
package sg.galreno.lib.core.view

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent

class InterceptKeyBackEditText : CustomFontEditText {
    private var backButtonListener: OnBackButtonListener? = null

    fun setOnBackButtonListener(listener: OnBackButtonListener?) {
        this.backButtonListener = listener
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onKeyPreIme(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The key action isn't checked, so the listener can be called for both the down and
            // the up event of one press.
            backButtonListener?.onBackButton()
        }

        // Returning false lets the back key carry on to the input method and normal handling.
        return false
    }

    interface OnBackButtonListener {
        fun onBackButton()
    }
}
