// Stand-in for razir's progressbutton (not served by the registry): shows a spinner and a label on a button while work runs.
package com.github.razir.progressbutton

import android.graphics.Color
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.lifecycle.LifecycleOwner
import androidx.swiperefreshlayout.widget.CircularProgressDrawable

class ProgressParams {
    var buttonText: String? = null
    var progressColor: Int? = null
    /** 0: spinner before the label, 1: after it. */
    var gravity: Int = 0
}

fun TextView.showProgress(config: ProgressParams.() -> Unit) {
    val params = ProgressParams().apply(config)
    val size = (textSize * 1.2f).toInt()
    val spinner = CircularProgressDrawable(context).apply {
        setColorSchemeColors(params.progressColor ?: Color.WHITE)
        strokeWidth = size / 8f
        centerRadius = size / 3f
        setBounds(0, 0, size, size)
        start()
    }
    text = params.buttonText ?: ""
    if (params.gravity == 1) setCompoundDrawables(null, null, spinner, null)
    else setCompoundDrawables(spinner, null, null, null)
}

fun TextView.hideProgress(newText: String?) {
    compoundDrawables.forEach { (it as? CircularProgressDrawable)?.stop() }
    setCompoundDrawables(null, null, null, null)
    text = newText
}

fun TextView.hideProgress(@StringRes newTextRes: Int) = hideProgress(context.getString(newTextRes))

/** The spinner redraws through the button it is set on, so there is nothing more to bind. */
fun LifecycleOwner.bindProgressButton(button: TextView) {}

/** Label changes need no animation here: they show at once. */
fun TextView.attachTextChangeAnimator() {}
