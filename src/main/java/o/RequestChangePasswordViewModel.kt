/*
 * Starts a password change request sent to either the phone number or the email address of the
 * current session user. The contact helpers read that user from the session and turn a missing
 * session, user or field into an empty string or an unavailable flag. requestChangePassword builds
 * the request with the chosen contact and the device id, then picks the matching repository call.
 * It runs that call on an io thread and sets the outcome on result on the main thread.
 * setContactChosen only stores a flag in sending for observers.
 */
package o

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.belsarel.R
import com.belsarel.android.onboarding.otp.repository.req.RequestChangePasswordRequest
import com.belsarel.android.onboarding.otp.repository.res.RequestChangePasswordResponse
import com.belsarel.commons.model.UserDevice
import com.belsarel.commons.model.UserInfo
import app.DeviceIdProvider
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import o.SessionManager as CurrentUserInfo

class RequestChangePasswordViewModel(
    private val otpServiceRepository: OtpRepository = OtpRepository(true)
) : ViewModel() {

    companion object {
        val tag: String = RequestChangePasswordViewModel::class.java.simpleName
    }

    private val compositeDisposable: CompositeDisposable = CompositeDisposable()

    /**
     * Holds the latest outcome; status is true only when the response carried data, and message
     * falls back to a generic error string.
     */
    val result: MutableLiveData<Resource<ChangePasswordResult>> = MutableLiveData()

    val sending = MutableLiveData<Boolean>()

    fun setContactChosen(isSending: Boolean) {
        sending.value = isSending
    }

    fun getContactInfo(isPhoneNumber: Boolean): String {
        return if (isPhoneNumber) {
            // A missing session, missing user info or null number all give an empty string; the
            // email branch behaves the same way.
            CurrentUserInfo.getSession()?.getUserInfo()?.phoneNumber ?: ""
        } else {
            CurrentUserInfo.getSession()?.getUserInfo()?.emailAddress ?: ""
        }
    }

    fun getUserInfo(): UserInfo? {
        return CurrentUserInfo.getSession()?.getUserInfo()
    }

    fun isPhoneUnavailable(): Boolean {
        // True for a missing session or missing user info, and also for a null or empty number.
        return CurrentUserInfo.getSession()?.getUserInfo()?.phoneNumber.isNullOrEmpty()
    }

    fun isEmailUnavailable(): Boolean {
        return CurrentUserInfo.getSession()?.getUserInfo()?.emailAddress.isNullOrEmpty()
    }

    /**
     * isPhoneNumber picks both the request field that value fills and the endpoint that is called,
     * so the two stay matched; the other contact field is left unset.
     */
    fun requestChangePassword(isPhoneNumber: Boolean, value: String) {

        // Build request
        val requestBody: RequestChangePasswordRequest = RequestChangePasswordRequest().apply {
            if (isPhoneNumber) {
                phoneNumber = value
            } else {
                emailAddress = value
            }
            device = UserDevice().apply {
                // The device id is sent as the notification token.
                notificationToken = DeviceIdProvider.getDeviceId()
            }
        }

        // Send request
        val requestSource: Single<RequestChangePasswordResponse> = if (isPhoneNumber) {
            otpServiceRepository.requestChangePasswordPhoneNumber(requestBody)
        } else {
            otpServiceRepository.requestChangePasswordEmailAddress(requestBody)
        }

        // The call runs on an io thread and its result arrives on the main thread, which assigning
        // result.value requires.
        val source = requestSource
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())

        // Each branch sets result once per call. An error gives null data, false status and the
        // generic message. For example, a response with null data but a message set gives status
        // false with that server message.
        compositeDisposable.add(source.subscribeBy(
            onSuccess = { response: RequestChangePasswordResponse ->
                result.value = Resource(
                    data = ChangePasswordResult.Data(
                        data = response.data
                    ),
                    status = response.data != null,
                    message = response.message ?: ResourceStrings.get(R.string.error_something_went_wrong)
                )
                Logger.info(
                    tag = tag,
                    str = "requestChangePassword Success: $response"
                )
            },
            onError = { error: Throwable ->
                result.value = Resource(
                    data = ChangePasswordResult.Data(
                        data = null
                    ),
                    status = false,
                    message = ResourceStrings.get(R.string.error_something_went_wrong)
                )
                Logger.error(
                    tag = tag,
                    message = "requestChangePassword Error: ${error.message}",
                    throwable = error
                )
            }
        ))
    }

    /**
     * Maps the flag to the literal labels "phone" or "email".
     */
    fun getContactType(isPhoneNumber: Boolean): String {
        return if (isPhoneNumber) "phone" else "email"
    }

}
