package common

import android.content.Context
import android.view.View
import o.doOnClick

/** View helpers the product variation grid and the profile's photo cells call. */
object ViewUtils {
    /** How many columns of [itemWidthDp] fit across the screen (at least one). */
    fun spanCount(context: Context, itemWidthDp: Float): Int {
        val metrics = context.resources.displayMetrics
        return maxOf(1, (metrics.widthPixels / metrics.density / itemWidthDp).toInt())
    }

    fun setOnClick(view: View, block: () -> Unit) = view.doOnClick(block)
}
