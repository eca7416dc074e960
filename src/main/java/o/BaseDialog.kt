package o

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment

/**
 * The dialogs' base: inflates the layout the subclass names, hands over to onViewReady, and on
 * start stretches the window across the screen at the subclass's gravity, with its animations.
 */
abstract class BaseDialog : DialogFragment() {

    open fun getLayoutId(): Int = 0

    open fun getLayoutResId(): Int = getLayoutId()

    open fun setGravity(): Int = Gravity.CENTER

    open fun getGravity(): Int = setGravity()

    /** A DialogFragment style (STYLE_NORMAL unless the subclass says). */
    open fun getDialogStyle(): Int = STYLE_NORMAL

    /** A theme for the dialog, or 0 for the default one. */
    open fun getDialogTheme(): Int = 0

    /** The window's animations (a style), or 0 for the default ones. */
    open fun getAnimationStyle(): Int = 0

    abstract fun onViewReady(savedInstanceState: Bundle?)

    /** The window's size, in pixels or MATCH_PARENT (-1) / WRAP_CONTENT (-2). */
    fun setDialogSize(width: Int, height: Int) {
        dialog?.window?.setLayout(width, height)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(getDialogStyle(), getDialogTheme())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(getLayoutResId(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onViewReady(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            setGravity(getGravity())
            if (getAnimationStyle() != 0) setWindowAnimations(getAnimationStyle())
        }
    }
}
