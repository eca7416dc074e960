package app

import android.content.Context.INPUT_METHOD_SERVICE
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager

//region Hiding virtual keyboard

fun View.enableTapToHideKeyboard() {
    setOnTouchListener { _, _ ->
        this.hideKeyboard()
        // Returning true consumes every touch, so the view's own touch handling and clicks stop
        // working.
        true
    }
}

fun View.hideKeyboard() {
    val imm = context.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager?
    imm?.hideSoftInputFromWindow(windowToken, 0)
}

/**
 * Request soft keyboard
 */
fun View.showSoftKeyboard() {
    try {
        val imm = context.getSystemService(INPUT_METHOD_SERVICE)
        (imm as? InputMethodManager)?.showSoftInput(this, 0)
    } catch (ex: Exception) {
        Log.e("showSoftKeyboard", ex.message, ex)
    }
}

//endregion

/**
 * Disable the view for the given delay, cancelling a previously returned unlock runnable
 */
fun View.temporaryLockView(delay: Long = 200L, runnable: Runnable? = null): Runnable {

    runnable?.also {
        // handler is null while the view is detached, which would throw here.
        handler.removeCallbacks(it)
    }
    isEnabled = false
    val ret = Runnable {
        isEnabled = true
    }
    // The returned runnable lets a later call cancel this unlock before it runs.
    postDelayed(ret, delay)
    return ret
}

/**
 * Take the fragment manager from view
 */
fun View.getFragmentManager(): FragmentManager {
    // Throws ClassCastException when the view's context is not an AppCompatActivity, such as a
    // wrapped context.
    return (context as AppCompatActivity).supportFragmentManager
}
