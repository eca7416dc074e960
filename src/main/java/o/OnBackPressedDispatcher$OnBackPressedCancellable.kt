package o

import android.app.Activity
import android.content.Intent
import android.os.Bundle

/**
 * Where the splash sends the user: the log-in screen, or the main screen with the launch extras
 * (a push payload) so it can open what the push points at.
 */
class `OnBackPressedDispatcher$OnBackPressedCancellable` {

    fun getActivityToken(activity: Activity) {
        // The log-in screen is named, not linked, until its view model is in the build.
        val intent = Intent().setClassName(activity, "o.LoginActivity")
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        activity.startActivity(intent)
        activity.finish()
    }

    fun SuppressLint(activity: Activity, tab: String, extras: Bundle?) {
        // The main screen belongs to the feed part; it is named here so the splash builds without it.
        val intent = Intent().setClassName(activity, "app.MainActivity")
        if (extras != null) {
            intent.putExtras(extras)
        }
        intent.putExtra("tab", tab)
        // A new task: the log-in or sign-up screens under it go, so back does not return to them.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        activity.startActivity(intent)
        activity.finish()
    }

    companion object {
        @JvmField
        val SuppressLint = `OnBackPressedDispatcher$OnBackPressedCancellable`()
    }
}
