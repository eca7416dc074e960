package o

import android.view.View

/** Runs a block on each click of a view (the campaign pop-ups' and the viewer's close buttons). */
object ClickUtils {
    fun setOnClick(view: View, block: () -> Unit) {
        view.setOnClickListener { block() }
    }

    fun onClick(view: View, block: () -> Unit) = setOnClick(view, block)

    fun setOnSafeClickListener(view: View, block: () -> Unit) = ClickHelper.setOnSafeClickListener(view, block)
}
