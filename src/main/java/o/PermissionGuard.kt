package o

import android.content.Context

/**
 * Runs an action that needs permissions: at once when they are granted, otherwise once the user
 * grants them (PermissionHelper asks); a denial goes to [denied] when one is given.
 */
object PermissionGuard {
    fun runWithPermission(context: Context, permissions: Array<String>, denied: PermissionHelper.PermissionListener?, action: () -> Unit) {
        PermissionHelper.from(context).permissions(permissions).listener(object : PermissionHelper.PermissionListener {
            override fun onPermissionGranted() = action()
            override fun onPermissionDenied(req: PermissionRequest) { denied?.onPermissionDenied(req) }
            override fun onPermanentlyDenied(req: PermissionRequest) { denied?.onPermanentlyDenied(req) }
        }).request()
    }
}
