/*
 * A base class that checks one permission on the held activity and either reports it granted,
 * reports it denied, or hands off to the subclass to launch the system request.
 */
package o

import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat

abstract class PermissionHelper(private val activity: Activity) {

    protected fun requestPermission(
        permission: String,
        rationale: Boolean,
        callback: PermissionCallback?
    ) {
        if (!hasPermission(permission)) {
            // The platform also reports no rationale before a permission has ever been asked, so a
            // first request launches even when rationale is false.
            if (rationale || isPermanentlyDenied(permission)) {
                launchRequest(callback)
            } else {
                callback?.onDenied()
            }
        } else {
            callback?.onGranted()
        }
    }

    fun hasPermission(permission: String): Boolean =
        ActivityCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED

    fun isPermanentlyDenied(permission: String): Boolean =
        !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)

    protected abstract fun launchRequest(callback: PermissionCallback?)
}
