package common

import android.os.SystemClock
import android.view.View
import o.doOnClick

// The click helpers under the names the shop's screens call; each runs block on a click.
fun View.click(block: () -> Unit) = doOnClick(block)

fun View.setClickListener(block: () -> Unit) = doOnClick(block)

fun View.setOnViewClickListener(block: () -> Unit) = doOnClick(block)

fun View.setOnTapListener(block: () -> Unit) = doOnClick(block)

/** Runs block on a click, ignoring further clicks within [intervalMs] of the last one it ran. */
fun View.setDebouncedClickListener(intervalMs: Long = 1000L, block: () -> Unit) {
    var lastRun = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (now - lastRun >= intervalMs) {
            lastRun = now
            block()
        }
    }
}

/** Ends the view's current click handling, so the next handler set on it is the only one. */
fun View.end() = setOnClickListener(null)
