package app

import android.app.Activity
import android.graphics.Point
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow

/** Told the soft keyboard's height (0 when it is closed) and the screen orientation when the layout changes. */
interface KeyboardHeightObserver {
    fun onKeyboardHeightChanged(height: Int, orientation: Int)
}

/**
 * Measures the soft keyboard: a zero-width, full-height window over [parentView] is resized by the keyboard,
 * and the part of the screen below what it still shows is the keyboard's height.
 */
class KeyboardHeightProvider(private val activity: Activity, private val parentView: View) : PopupWindow(activity) {
    private val popupView = View(activity)
    private var observer: KeyboardHeightObserver? = null

    init {
        contentView = popupView
        softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
        inputMethodMode = INPUT_METHOD_NEEDED
        width = 0
        height = WindowManager.LayoutParams.MATCH_PARENT
        setBackgroundDrawable(ColorDrawable(0))
        popupView.viewTreeObserver.addOnGlobalLayoutListener { onLayoutChanged() }
    }

    /** Puts the measuring window up, once the parent view is in a window. */
    fun start() {
        if (!isShowing && parentView.windowToken != null) {
            showAtLocation(parentView, Gravity.NO_GRAVITY, 0, 0)
        }
    }

    fun close() {
        observer = null
        dismiss()
    }

    fun setKeyboardHeightObserver(observer: KeyboardHeightObserver?) {
        this.observer = observer
    }

    private fun onLayoutChanged() {
        val screen = Point()
        activity.windowManager.defaultDisplay.getSize(screen)
        val visible = Rect()
        popupView.getWindowVisibleDisplayFrame(visible)
        observer?.onKeyboardHeightChanged(screen.y - visible.bottom, activity.resources.configuration.orientation)
    }
}
