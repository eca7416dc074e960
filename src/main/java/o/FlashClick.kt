package o

import android.view.View

/** Runs [action] when the view is tapped. */
fun View.setFlashClickListener(action: (View) -> Unit) = setOnClickListener { action(it) }
