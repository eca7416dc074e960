package o

import android.view.View
import android.widget.ImageView
import android.widget.TextView

/**
 * Thin wrappers so resource setters can be passed or called as extensions.
 */
fun View.applyBackgroundRes(res: Int) {
    setBackgroundResource(res)
}

fun ImageView.applyImageRes(res: Int) {
    setImageResource(res)
}

fun TextView.applyTextColor(color: Int) {
    setTextColor(color)
}
