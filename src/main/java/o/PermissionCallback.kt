package o

/** How a permission request ended. */
interface PermissionCallback {
    fun onGranted()

    fun onDenied()

    fun onCancel()

    /** Denied with "don't ask again": only the app's settings can grant it now. */
    fun onPermanentlyDenied()
}
