package o

import android.view.View

/** Runs action on each click of the view. */
fun View.setClickAction(action: () -> Unit) = doOnClick(action)

/** The same, under the name the about page uses. */
fun View.setSafeClickListener(action: () -> Unit) = doOnClick(action)

/** Runs block on each click of the view. */
fun View.setOnClick(block: () -> Unit) = doOnClick(block)

/** Runs block on a click, ignoring clicks that come too soon after the last (SafeClickListener). */
fun View.setOnSafeClick(block: () -> Unit) = setOnSafeClickListener { block() }

/** Logs a debug line under the fragment's name. */
fun androidx.fragment.app.Fragment.logDebug(message: String) = AppLogger.log(javaClass.simpleName, message)
