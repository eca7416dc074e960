package common

import android.content.pm.PackageManager
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/** The outcome of a runtime-permission request, keyed by the caller's request code. */
sealed class PermissionResult(val requestCode: Int) {
    class Granted(requestCode: Int) : PermissionResult(requestCode)
    class Denied(requestCode: Int, val deniedPermissions: List<String>) : PermissionResult(requestCode)
    class ShowRational(requestCode: Int) : PermissionResult(requestCode)
    class PermanentlyDenied(requestCode: Int, val permanentlyDeniedPermissions: List<String>) :
        PermissionResult(requestCode)
}

/**
 * Requests permissions through a headless fragment added to the host; results reach the host
 * (a [PermissionObserver]) as LiveData. A request whose permissions need a rationale first answers
 * ShowRational; the same request code asked again then goes to the system dialog.
 */
class PermissionManager : Fragment() {

    interface PermissionObserver {
        fun setupObserver(permissionResultLiveData: LiveData<PermissionResult>)
    }

    private val result = MutableLiveData<PermissionResult>()
    private val rationalShown = mutableSetOf<Int>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        retainInstance = true
    }

    // Runs after every attach, also when the retained instance joins a recreated host, and only
    // once the host's view exists (fragment hosts observe with viewLifecycleOwner).
    @Suppress("DEPRECATION")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        ((parentFragment ?: activity) as? PermissionObserver)?.setupObserver(result)
        ((parentFragment ?: activity) as? o.MediaSessionCompat.MediaSessionImpl.getActivityToken)
            ?.setupObserver(androidx.lifecycle.Transformations.map(result) { o.MediaSessionCompat.Callback.StubApi21.of(it) })
    }

    private fun request(requestCode: Int, permissions: Array<out String>) {
        if (rationalShown.remove(requestCode)) {
            requestPermissions(permissions, requestCode)
            return
        }
        val notGranted = permissions.filter {
            ContextCompat.checkSelfPermission(requireContext(), it) != PackageManager.PERMISSION_GRANTED
        }
        when {
            notGranted.isEmpty() -> result.value = PermissionResult.Granted(requestCode)
            notGranted.any { shouldShowRequestPermissionRationale(it) } -> {
                rationalShown.add(requestCode)
                result.value = PermissionResult.ShowRational(requestCode)
            }
            else -> requestPermissions(notGranted.toTypedArray(), requestCode)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        val denied = permissions.filterIndexed { i, _ -> grantResults.getOrNull(i) != PackageManager.PERMISSION_GRANTED }
        result.value = when {
            permissions.isNotEmpty() && denied.isEmpty() -> PermissionResult.Granted(requestCode)
            denied.any { shouldShowRequestPermissionRationale(it) } -> PermissionResult.Denied(requestCode, denied)
            else -> PermissionResult.PermanentlyDenied(requestCode, denied)
        }
    }

    companion object {
        private const val TAG = "PermissionManager"

        /** [fragment] must be a [PermissionObserver]. */
        fun requestPermissions(fragment: Fragment, requestCode: Int, vararg permissions: String) =
            manager(fragment.childFragmentManager).request(requestCode, permissions)

        /** [activity] must be a [PermissionObserver]. */
        fun requestPermissions(activity: FragmentActivity, requestCode: Int, vararg permissions: String) =
            manager(activity.supportFragmentManager).request(requestCode, permissions)

        /** Adds the request fragment to [activity] now, so a [PermissionObserver] host observes its results from the start. */
        fun attach(activity: FragmentActivity) {
            manager(activity.supportFragmentManager)
        }

        private fun manager(fm: FragmentManager): PermissionManager =
            fm.findFragmentByTag(TAG) as? PermissionManager
                ?: PermissionManager().also { fm.beginTransaction().add(it, TAG).commitNow() }
    }
}
