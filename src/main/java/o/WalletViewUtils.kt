package o

import android.view.View

/** The wallet rows' click and visibility helpers (o/ViewUtils.java, a Belvedere UI copy, stays out). */
object ViewUtils {
    fun setClickListener(view: View, block: () -> Unit) = view.setOnClickListener { block() }

    fun show(view: View) {
        view.visibility = View.VISIBLE
    }

    fun hide(view: View) {
        view.visibility = View.GONE
    }

    /** Lays the view out again (the burst's counter once its plaque shows). */
    fun refresh(view: View) = view.requestLayout()
}
