package o

import android.app.Activity
import android.graphics.Color

/**
 * Updates the status and navigation bar colors of [activity].
 *
 */
class StatusBarController(private val activity: Activity) {

    /**
     * Captured once on first use, so later fades are relative to the original alpha rather than
     * compounding.
     */
    private val statusBarAlpha by lazy { Color.alpha(statusBarColor()) }

    private fun statusBarColor() = activity.window.statusBarColor

    /**
     * Maps progress to alpha, e.g. f = 0.25 with base alpha 200 gives 150; f = 1 gives 0.
     */
    private fun alphaFor(f: Float) = ((1.0f - f) * statusBarAlpha).toInt()

    fun updateStatusBar(appBarOffset: Float, percentage: Float) {
        // A zero offset means the app bar is fully expanded.
        if (appBarOffset != 0f) {
            // Fade the status bar out as the percentage grows
            activity.window.statusBarColor =
                ColorAlpha.withAlpha(statusBarColor(), alphaFor(percentage))
        } else {
            // Restore the original status bar alpha
            activity.window.statusBarColor =
                ColorAlpha.withAlpha(statusBarColor(), statusBarAlpha)
        }
    }

    fun resetWindow() {
        // Clear the window background and make the navigation bar transparent
        activity.window.decorView.setBackgroundColor(0)
        // Keeps the navigation bar's RGB and sets only its alpha to zero.
        activity.window.navigationBarColor =
            ColorAlpha.withAlpha(activity.window.navigationBarColor, 0)
    }
}
