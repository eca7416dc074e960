package o

import android.view.View

/** Click and visibility helpers of the buy-gem screens. */
object ViewBinder {
    fun bindClick(view: View, block: () -> Unit) = view.setOnClickListener { block() }

    fun onClick(view: View, block: () -> Unit) = bindClick(view, block)

    fun show(view: View) {
        view.visibility = View.VISIBLE
    }

    fun hide(view: View) {
        view.visibility = View.GONE
    }
}
