package app

import android.view.View

/**
 * Clicks go through ViewClickListener, and block ignores which view was clicked.
 */
fun View.onClick(block: () -> Unit) {
    setOnClickListener(object : ViewClickListener() {
        override fun onViewClick(view: View) {
            block()
        }
    })
}

fun View.onViewClick(block: () -> Unit) = onClick(block)

/** Binds a click on view to action (the sheets' form). */
fun binds(view: View, action: () -> Unit) = view.onClick(action)
