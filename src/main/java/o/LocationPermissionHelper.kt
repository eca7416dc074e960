package o

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

/**
 * Asks for the location permission on behalf of a screen (through the app's permission request, `app.PermissionHelper.with`);
 * the answer goes to the [PermissionCallback]. The screens hand over their child fragment manager as well, which the request
 * does not need: it runs on the activity.
 */
class LocationPermissionHelper(private val activity: FragmentActivity, @Suppress("UNUSED_PARAMETER") fragmentManager: FragmentManager) {

    fun isGranted(): Boolean =
        ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED

    /**
     * Granted calls onGranted at once; otherwise the request is made if [rationale] is asked for or the system would not explain
     * it, and else onDenied runs (as the app's permission helpers decide).
     */
    fun request(rationale: Boolean, callback: PermissionCallback) {
        when {
            isGranted() -> callback.onGranted()
            rationale || !ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.ACCESS_FINE_LOCATION) ->
                app.PermissionHelper.with(activity).permissions(Manifest.permission.ACCESS_FINE_LOCATION)
                    .onGranted { callback.onGranted() }
                    .onDenied { callback.onDenied() }
                    .onPermanentlyDenied { callback.onPermanentlyDenied() }
                    .request()
            else -> callback.onDenied()
        }
    }
}
