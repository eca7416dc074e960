package o

import android.view.View

/** The click helper under the name the dialogs of this package use. */
fun View.setOnClickAction(block: () -> Unit) = doOnClick(block)
