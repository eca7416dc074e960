package o

import android.view.View
import app.onClick as onViewClicked

// The click helpers of app (app/ViewClicks.kt) under the names this package's code calls.
infix fun View.onClick(block: () -> Unit) = onViewClicked(block)

fun View.onViewClick(block: () -> Unit) = onViewClicked(block)

fun View.bind(block: () -> Unit) = onViewClicked(block)

fun View.setOnSingleClick(block: () -> Unit) = onViewClicked(block)

fun View.clickWithDebounce(block: () -> Unit) = onViewClicked(block)

fun View.setOnSingleClickListener(block: () -> Unit) = onViewClicked(block)
