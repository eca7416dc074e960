package o

/**
 * Reports whether setup finished or failed. CameraActivity shows a different fragment for each
 * outcome.
 */
interface SetupCallback {

    fun onComplete()

    fun onError(throwable: Throwable)
}
