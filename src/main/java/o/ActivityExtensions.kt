/*
 * Extension helpers for an Activity: hiding the soft keyboard, switching orientation only when the
 * current configuration is the opposite one, and opening a URI with a view intent. Each
 * orientation helper reads the orientation through currentOrientation and only writes
 * requestedOrientation.
 */
package o

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.net.Uri
import android.view.inputmethod.InputMethodManager

/**
 * Does nothing when no view holds focus, because the window token comes from the focused view.
 */
fun Activity.hideKeyboard() {
    val view = this.currentFocus
    if (view != null) {
        val imm = this.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm!!.hideSoftInputFromWindow(view.windowToken, 0)
    }
}

fun Activity.requestOrientationLandscape(rotation: Int) {
    if (currentOrientation(this) == Configuration.ORIENTATION_PORTRAIT) {
        when (rotation) {
            90 -> {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
            }
            270 -> {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            }
        }
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
    }
}

fun Activity.requestOrientationLandscape() {
    if (currentOrientation(this) == Configuration.ORIENTATION_PORTRAIT) {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
    }
}

fun Activity.requestOrientationPortrait() {
    if (currentOrientation(this) == Configuration.ORIENTATION_LANDSCAPE) {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
    }
}

/**
 * Returns one of the Configuration.ORIENTATION_ constants from the activity's current resources.
 */
fun currentOrientation(activity: Activity): Int {
    return activity.resources.configuration.orientation
}

fun Activity.openWebLink(link: String) {
    this.startActivity(
        Intent(
            Intent.ACTION_VIEW,
            Uri.parse(link)
        )
    )
}
