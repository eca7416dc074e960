package app

import android.view.View

/** Shows, hides and wires views for the screens that name them through it. */
object ViewHelper {

    fun show(view: View?) {
        view?.visibility = View.VISIBLE
    }

    fun hide(view: View?) {
        view?.visibility = View.GONE
    }

    fun invisible(view: View?) {
        view?.visibility = View.INVISIBLE
    }

    fun setOnClick(view: View?, action: () -> Unit) {
        view?.setOnClickListener { action() }
    }

    /** The website screen's toolbar save: the action runs when the view is tapped. */
    fun runWhenLaidOut(view: View?, action: () -> Unit) = setOnClick(view, action)
}

/** Visibility of single views (show or hide). */
object ViewVisibility {

    fun show(view: View?) = ViewHelper.show(view)

    fun hide(view: View?) = ViewHelper.hide(view)
}
