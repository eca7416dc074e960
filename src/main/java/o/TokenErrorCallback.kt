/*
 * Lets the login continue after a failed token fetch by passing an empty token on, then logs the
 * error.
 */
package o

internal class TokenErrorCallback(private val callback: (String) -> Unit) : (Throwable) -> Unit {

    override fun invoke(it: Throwable) {
        callback("")
        AppLogger.getInstance().logError(RegistrationViewModel.TAG, "onError : ${it.localizedMessage}", it)
    }
}
