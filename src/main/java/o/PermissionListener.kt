package o

/** What became of a permission the app asked for. */
interface PermissionListener {
    fun onGranted()

    fun onDenied()

    fun onPermanentlyDenied()

    fun onCancel()
}
