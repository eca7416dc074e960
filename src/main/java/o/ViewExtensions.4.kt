package o

import android.content.res.Resources
import android.view.View

fun View.hide() {
    // Only a visible view is changed, so hide() leaves an INVISIBLE view as INVISIBLE.
    if (visibility == View.VISIBLE)
        visibility = View.GONE
}

fun View.show() {
    if (visibility == View.GONE || visibility == View.INVISIBLE)
        visibility = View.VISIBLE
}

/**
 * Uses the system display density, e.g. 8 dp at density 2.75 gives 22 px after truncation.
 */
fun dpToPx(dp: Int): Int {
    return (dp * Resources.getSystem().displayMetrics.density).toInt()
}
