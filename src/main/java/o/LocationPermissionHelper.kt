package o

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

/**
 * Asks for the location permission on behalf of a screen: the request runs in a small fragment added to [fragmentManager], whose
 * answer goes to the [PermissionCallback].
 */
class LocationPermissionHelper(private val activity: FragmentActivity, private val fragmentManager: FragmentManager) {

    fun isGranted(): Boolean =
        ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED

    /**
     * Granted calls onGranted at once; otherwise the request is made if [rationale] is asked for or the system would not explain
     * it, and else onDenied runs (as the permission helpers of the first commit decide).
     */
    fun request(rationale: Boolean, callback: PermissionCallback) {
        when {
            isGranted() -> callback.onGranted()
            rationale || !ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.ACCESS_FINE_LOCATION) ->
                fragmentManager.beginTransaction().add(RequestFragment().also { it.callback = callback }, RequestFragment.TAG).commitNow()
            else -> callback.onDenied()
        }
    }

    class RequestFragment : Fragment() {
        var callback: PermissionCallback? = null

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            @Suppress("DEPRECATION")
            requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION), 1)
        }

        @Deprecated("Deprecated in Java")
        override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
            val callback = callback
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
            when {
                grantResults.isEmpty() -> callback?.onCancel()
                grantResults[0] == PackageManager.PERMISSION_GRANTED -> callback?.onGranted()
                @Suppress("DEPRECATION") !shouldShowRequestPermissionRationale(permissions[0]) -> callback?.onPermanentlyDenied()
                else -> callback?.onDenied()
            }
        }

        companion object {
            const val TAG = "LocationPermissionRequest"
        }
    }
}
