/*
 * Handles a failed account request by posting a failure login result to the view model, then
 * logging the throwable.
 */
package o

import app.Resource

class AccountErrorCallback(private val receiver: RegistrationViewModel) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        receiver.loginResult.value = Resource(app.LoginResult.Failure())
        AppLogger.getInstance().logError(RegistrationViewModel.TAG, "onError : ${it.localizedMessage}", it)
    }
}
