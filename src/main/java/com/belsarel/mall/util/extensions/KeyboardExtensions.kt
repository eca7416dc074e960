package com.belsarel.mall.util.extensions

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment

/** Hides the soft keyboard that the given view's window shows. */
fun hideKeyboard(context: Context, view: View) {
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
        ?.hideSoftInputFromWindow(view.windowToken, 0)
}

@JvmName("hideKeyboardFrom")
fun Context.hideKeyboard(view: View) = hideKeyboard(this, view)

/** With no focused view there is no window token, so nothing is hidden. */
fun Activity.hideKeyboard() {
    currentFocus?.let { hideKeyboard(this, it) }
}

fun Fragment.hideKeyboard() {
    activity?.hideKeyboard()
}

fun Fragment.hideKeyboard(view: View) = hideKeyboard(requireContext(), view)
