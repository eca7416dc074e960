package extensions

import android.os.Handler
import android.os.Looper
import android.view.View

/** Runs block on each click of the view. */
fun View.bindClick(block: () -> Unit) = setOnClickListener { block() }

/** Runs block on the main thread (after the current message when called from it). */
fun postToMainThread(block: () -> Unit) {
    Handler(Looper.getMainLooper()).post(block)
}
