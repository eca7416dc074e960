package o

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/**
 * A permission request the user turned down: proceed (or openSettings) opens the app's system
 * settings page, where the permission can still be granted.
 */
class PermissionRequest(private val context: Context) {

    fun openSettings() {
        context.startActivity(
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }

    fun proceed() = openSettings()

    companion object {
        fun with(context: Context) = Builder(context)
    }

    /** Collects the permissions and the listener; request() asks for those not yet granted. */
    class Builder(context: Context) {
        private val request = PermissionHelper.from(context)

        fun permissions(permissions: Array<String>) = apply { request.permissions(permissions) }

        fun requestCode(requestCode: Int) = apply { request.requestCode(requestCode) }

        fun listener(listener: Listener) = apply {
            request.listener(object : PermissionHelper.PermissionListener {
                override fun onPermissionGranted() = listener.onGranted()
                override fun onPermissionDenied(req: PermissionRequest) = listener.onDenied(req)
                override fun onPermanentlyDenied(req: PermissionRequest) = listener.onPermanentlyDenied(req)
            })
        }

        fun request() = request.request()
    }

    interface Listener {
        fun onGranted()
        fun onDenied(req: PermissionRequest) {}
        fun onPermanentlyDenied(req: PermissionRequest) {}
    }
}
