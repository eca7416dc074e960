package app

import android.view.View

/**
 * Runs block on each click of the view; which view was clicked is ignored.
 */
fun View.setOnClick(block: () -> Unit) {
    setOnClickListener { block() }
}
