package app

import android.view.View

/** Visibility and click helpers the live rankings screen uses. */
fun View.gone() {
    visibility = View.GONE
}

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.visibility(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

fun View.onSafeClick(block: () -> Unit) = onClick(block)
