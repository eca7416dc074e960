package shared

import android.view.View
import o.doOnClick

/** o.doOnClick under the name the screens import from this package. */
fun View.setOnClickAction(block: () -> Unit) = doOnClick(block)
