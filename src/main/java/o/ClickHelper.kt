package o

import android.view.View

/**
 * Binds a view's clicks to a block; the screens call it ClickHelper, ViewClicks, ViewClickUtils or
 * (in app) ClickUtils. The safe form drops clicks that come too soon after the last one.
 */
object ClickHelper {

    @JvmStatic
    fun setOnClick(view: View, block: () -> Unit) = view.doOnClick(block)

    @JvmStatic
    fun setOnClickListener(view: View, block: () -> Unit) = view.doOnClick(block)

    @JvmStatic
    fun onClick(view: View, block: () -> Unit) = view.doOnClick(block)

    @JvmStatic
    fun bind(view: View, block: () -> Unit) = view.doOnClick(block)

    @JvmStatic
    fun setOnSafeClickListener(view: View, block: () -> Unit) = view.setOnClickListener(SafeClickListener { block() })
}
