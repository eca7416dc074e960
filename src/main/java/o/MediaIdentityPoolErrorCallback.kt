/*
 * Logs a failed identity pool request; nothing else reacts to the error.
 */
package o

internal object MediaIdentityPoolErrorCallback : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        AppLogger.error(
            RegistrationViewModel.TAG,
            "getMediaIdentityPoolId Error ${it.localizedMessage}",
            it
        )
    }
}
