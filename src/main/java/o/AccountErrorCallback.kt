package o

class AccountErrorCallback(private val receiver: RegistrationViewModel) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        receiver.loginResult.value = Resource(AuthResult.Failure())
        AppLogger.getInstance().logError(RegistrationViewModel.TAG, "onError : ${it.localizedMessage}", it)
    }
}
