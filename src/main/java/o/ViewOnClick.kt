package o

import android.view.View

/** The click helper under the name the address form and the user selection screen use. */
fun View.onClick(block: () -> Unit) = doOnClick(block)
