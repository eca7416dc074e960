package o

import com.belsarel.commons.model.UserDevice
import com.belsarel.service.repository.onboarding.model.RegistrationData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import app.Resource

/**
 * Sends the filled-in sign-up with the device's push [token]; a created account's token is
 * saved and the account loaded, as FacebookLoginTokenCallback does for a Facebook log-in.
 */
internal class RegistrationTokenCallback(
    private val registrationData: RegistrationData,
    private val receiver: RegistrationViewModel
) : (String) -> Unit {
    override fun invoke(token: String) {
        registrationData.device = UserDevice(deviceId = DeviceInfo.deviceId(), notificationToken = token)
        receiver.repository.registerAccount(registrationData)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .flatMap {
                if (it.data?.status == true) {
                    it.data?.data?.token?.let { tokenData -> receiver.userStore.saveToken(tokenData) }
                    receiver.settingsStore.load()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                } else {
                    receiver.loginResult.value = Resource(app.LoginResult.Failure(it.data?.message ?: it.message))
                    throw Exception(it.data?.message ?: it.message)
                }
            }
            .subscribeBy(
                onError = AccountErrorCallback(receiver),
                onSuccess = AccountSuccessCallback(receiver)
            )
            .addTo(receiver.disposables)
    }
}
