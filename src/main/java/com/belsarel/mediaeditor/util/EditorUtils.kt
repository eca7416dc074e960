package com.belsarel.mediaeditor.util

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

// The media editor names the photo editor's pieces in its own package.
typealias PhotoEditor = ja.burhanrashid52.photoeditor.PhotoEditor
typealias StyleableTextBuilder = ja.burhanrashid52.photoeditor.StyleableTextBuilder
typealias BackgroundColorSpan = ja.burhanrashid52.photoeditor.BackgroundColorSpan

/** Shows or hides the soft keyboard for a text field, whether or not the user touched it. */
object Keyboard {
    fun showForceKeyboard(activity: Activity, view: View) {
        view.requestFocus()
        (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
    }

    fun hideForceKeyboard(activity: Activity, view: View) {
        (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(view.windowToken, 0)
    }
}
