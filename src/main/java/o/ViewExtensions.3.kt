package o

import android.os.Build
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.StyleRes

fun TextView.setTextColorRes(@ColorRes colorRes: Int) {
    setTextColor(context.resources.getColor(colorRes))
}

fun View.setBackgroundColorRes(@ColorRes colorRes: Int) {
    setBackgroundColor(context.resources.getColor(colorRes))
}

/**
 * API 23 added setTextAppearance(id); older releases need the overload that takes a Context.
 */
fun TextView.setTextAppearanceCompat(@StyleRes id: Int) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        setTextAppearance(id)
    } else {
        setTextAppearance(context, id)
    }
}
