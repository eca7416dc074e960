/*
 * Static helpers that start the player SDK from a context and bring an activity's task to the
 * front. Both are called directly on the object, and neither keeps state of its own.
 */
package o

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.os.Build

object TaskUtil {

    private val TAG = "BelivePlayerUtil"

    fun bindApplication(context: Context?): Boolean {
        // A null context throws at once instead of reaching the SDK, and any call that returns
        // gives true.
        if (context == null) throw NullPointerException("Context cannot be null.")
        // The application context is passed so the SDK does not hold on to an activity.
        PlayerSdk.initialize(context.applicationContext)
        return true
    }

    fun bringToFront(activity: Activity?, isFullscreen: Boolean) {
        if (activity == null) return
        // The task is moved only when the activity is not its task's root, on KitKat or later, and
        // only in fullscreen; otherwise nothing happens.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && !activity.isTaskRoot) {
            if (isFullscreen) {
                val activityManager =
                        activity.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                // MOVE_TASK_WITH_HOME puts the home screen behind the moved task.
                activityManager.moveTaskToFront(
                        activity.taskId, ActivityManager.MOVE_TASK_WITH_HOME)
            }
        }
    }
}
