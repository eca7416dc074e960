package o

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.belsarel.R
import com.belsarel.android.onboarding.otp.repository.req.RequestChangePasswordRequest
import com.belsarel.android.onboarding.otp.repository.res.RequestChangePasswordResponse
import com.belsarel.commons.model.UserDevice
import com.belsarel.commons.model.UserInfo
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

/**
 * The default repository is built with true; pass another in for testing.
 */
class RequestChangePasswordViewModel(
    private val otpServiceRepository: OtpRepository = OtpRepository(true)
) : ViewModel() {

    companion object {
        val tag: String = RequestChangePasswordViewModel::class.java.simpleName
    }

    private val compositeDisposable: CompositeDisposable = CompositeDisposable()

    val result: MutableLiveData<Resource<ChangePasswordResult>> = MutableLiveData()

    val sending = MutableLiveData<Boolean>()

    fun setSending(isSending: Boolean) {
        sending.value = isSending
    }

    fun contactValue(isPhoneNumber: Boolean): String {
        return if (isPhoneNumber) {
            // Without a session or a stored value, an empty string is returned instead of null.
            CurrentUserInfo.getSession()?.getUserInfo()?.phoneNumber ?: ""
        } else {
            CurrentUserInfo.getSession()?.getUserInfo()?.emailAddress ?: ""
        }
    }

    fun currentUserInfo(): UserInfo? {
        return CurrentUserInfo.getSession()?.getUserInfo()
    }

    fun isPhoneNumberEmpty(): Boolean {
        return CurrentUserInfo.getSession()?.getUserInfo()?.phoneNumber.isNullOrEmpty()
    }

    fun isEmailEmpty(): Boolean {
        return CurrentUserInfo.getSession()?.getUserInfo()?.emailAddress.isNullOrEmpty()
    }

    fun requestPasswordChange(isPhoneNumber: Boolean, value: String) {

        // Build request
        val requestBody: RequestChangePasswordRequest = RequestChangePasswordRequest().apply {
            if (isPhoneNumber) {
                phoneNumber = value
            } else {
                emailAddress = value
            }
            device = UserDevice().apply {
                // The device ID is sent as the notification token.
                notificationToken = DeviceInfo.run { instance.getDeviceId() }
            }
        }

        // Send request
        val requestSource: Single<RequestChangePasswordResponse> = if (isPhoneNumber) {
            otpServiceRepository.requestByPhone(requestBody)
        } else {
            otpServiceRepository.requestByEmail(requestBody)
        }

        // subscribeOn puts the request on the io scheduler wherever it sits in the chain, and
        // observeOn delivers results on the main thread, which the LiveData setter `value`
        // requires.
        val source = requestSource
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())

        // Kept in the composite disposable so the request can be disposed together with the others
        // held here.
        compositeDisposable.add(source.subscribeBy(
            onSuccess = { response: RequestChangePasswordResponse ->
                result.value = Resource(
                    data = ChangePasswordResult.Data(
                        data = response.data
                    ),
                    success = response.data != null,
                    message = response.message ?: ResourceHelper.getString(R.string.error_something_went_wrong)
                )
                Logger.info(
                    tag = tag,
                    msg = "requestChangePassword Success: $response"
                )
            },
            onError = { error: Throwable ->
                result.value = Resource(
                    data = ChangePasswordResult.Data(
                        data = null
                    ),
                    success = false,
                    message = ResourceHelper.getString(R.string.error_something_went_wrong)
                )
                Logger.error(
                    tag = tag,
                    msg = "requestChangePassword Error: ${error.message}",
                    throwable = error
                )
            }
        ))
    }

    fun contactType(isPhoneNumber: Boolean): String {
        return if (isPhoneNumber) "phone" else "email"
    }

}
