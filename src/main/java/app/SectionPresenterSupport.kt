package app

import android.content.Context

// What the ad's section grid (app.SectionPresenter, in o/CategoryAdapter.2.kt) names.

/** A section's name as the grid matches selections: the hashtag form (trimmed, lower case). */
typealias CredentialsApiConstants = o.HashtagFormatter

/** The grid's loading indicator: the app's progress dialog, shown while asked and let go with the screen. */
class PlaceholderLoader private constructor(private var context: Context?) {
    // A progress dialog has no timing, start or animation settings of its own: these keep the grid's calls.
    fun setDuration(duration: Int) = this
    fun setAutoStart(autoStart: Boolean) = this
    fun setAnimated(animated: Boolean) = this

    fun show() {
        context?.let { o.LoadingDialog.show(it) }
    }

    fun hide() = o.LoadingDialog.hide()

    fun release() {
        hide()
        context = null
    }

    companion object {
        fun create(context: Context) = PlaceholderLoader(context)
    }
}
