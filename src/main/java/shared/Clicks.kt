package shared

import android.view.View
import o.doOnClick

/** o.doOnClick under the name the grocery shipment history imports from this package. */
fun View.clicks(block: () -> Unit) = doOnClick(block)
