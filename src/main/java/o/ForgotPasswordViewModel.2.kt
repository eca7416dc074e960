package o

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.belsarel.R
import com.belsarel.android.onboarding.otp.repository.req.RequestChangePasswordRequest
import com.belsarel.android.onboarding.otp.repository.req.RequestForgotPasswordRequest
import com.belsarel.android.onboarding.otp.repository.req.ValidateChangePasswordRequest
import com.belsarel.android.onboarding.otp.repository.req.ValidateForgotPasswordRequest
import com.belsarel.commons.model.UserDevice
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class ForgotPasswordViewModel(val otpServiceRepository: OtpRepository = OtpRepository()) :
    ViewModel() {

    companion object {
        private val TAG: String = ForgotPasswordViewModel::class.java.simpleName
    }

    var loginType = ""
    var pendingRequestId = ""
    var pendingValue: String? = null
    var navigationEvent: String? = null

    private val disposables = CompositeDisposable()
    /**
     * One LiveData is shared by all four calls. The ForgotPasswordResult subtype tells observers
     * which call produced it, and a later result replaces an earlier one.
     */
    val state: MutableLiveData<Resource<ForgotPasswordResult>> = MutableLiveData()

    /**
     * Any loginType other than exactly "phone", including the empty default, sends every call down
     * the email path.
     */
    fun isPhone() = this.loginType == "phone"

    /**
     * Sends the value as phoneNumber or emailAddress depending on loginType. The other field stays
     * unset, and the endpoint is picked by the same check.
     */
    fun requestForgotPassword(value: String) {
        val request = RequestForgotPasswordRequest()
        if (isPhone()) {
            request.phoneNumber = value
        } else {
            request.emailAddress = value
        }
        // The push token is read fresh on each request, so the device sent always carries the
        // current token.
        request.device = UserDevice().apply { notificationToken = PushTokenProvider.token() }

        val observer = if (isPhone()) {
            otpServiceRepository.requestForgotPasswordByPhone(request)
        } else {
            otpServiceRepository.requestForgotPasswordByEmail(request)
        }

        // Results are delivered on the main thread because state.value may only be assigned there.
        // The network call itself runs on the io scheduler.
        disposables.add(observer.observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribeBy(onError = {
                state.value = Resource(
                    ForgotPasswordResult.RequestForgotPassword(null),
                    false,
                    Strings[R.string.error_something_went_wrong]
                )
                AppLogger.error(TAG, "requestForgotPasswordPhoneNumber Error: ${it.message}", it)
            }, onSuccess = {
                state.value = Resource(
                    ForgotPasswordResult.RequestForgotPassword(it.data),
                    it.data != null,
                    it.message ?: Strings[R.string.error_something_went_wrong]
                )
                AppLogger.info(TAG, "requestForgotPasswordPhoneNumber Success: $it")
            }))
    }

    /**
     * Unlike the request calls, value goes into a single field whatever the login type. Only the
     * endpoint choice depends on isPhone().
     */
    fun validateForgotPassword(value: String, code: String, requestId: String) {
        val request = ValidateForgotPasswordRequest()
        request.value = value
        request.code = code
        request.requestId = requestId
        request.device = UserDevice().apply { notificationToken = PushTokenProvider.token() }

        val observer = if (isPhone()) {
            otpServiceRepository.validateForgotPasswordByPhone(request)
        } else {
            otpServiceRepository.validateForgotPasswordByEmail(request)
        }

        disposables.add(observer.observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribeBy(onError = {
                state.value = Resource(
                    ForgotPasswordResult.ValidateForgotPassword(null),
                    false,
                    Strings[R.string.error_something_went_wrong]
                )
                AppLogger.error(TAG, "validateForgotPasswordPhoneNumber Error: ${it.message}", it)
            }, onSuccess = {
                state.value = Resource(
                    ForgotPasswordResult.ValidateForgotPassword(it.data),
                    it.status ?: false,
                    it.message ?: Strings[R.string.error_something_went_wrong]
                )
                AppLogger.info(TAG, "validateForgotPasswordPhoneNumber Success: $it")
            }))
    }

    /**
     * Mirrors requestForgotPassword, but success comes from the response status rather than from
     * whether data is present.
     */
    fun requestChangePassword(value: String) {
        val request = RequestChangePasswordRequest()
        if (isPhone()) {
            request.phoneNumber = value
        } else {
            request.emailAddress = value
        }
        request.device = UserDevice().apply { notificationToken = PushTokenProvider.token() }

        val observer = if (isPhone()) {
            otpServiceRepository.requestChangePasswordByPhone(request)
        } else {
            otpServiceRepository.requestChangePasswordByEmail(request)
        }

        disposables.add(observer.observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribeBy(onError = {
                state.value = Resource(
                    ForgotPasswordResult.RequestChangePassword(null),
                    false,
                    Strings[R.string.error_something_went_wrong]
                )
                AppLogger.error(TAG, "requestChangePassword Error: ${it.message}", it)
            }, onSuccess = {
                state.value = Resource(
                    ForgotPasswordResult.RequestChangePassword(it.data),
                    it.status ?: false,
                    it.message ?: Strings[R.string.error_something_went_wrong]
                )
                AppLogger.info(TAG, "requestChangePassword Success: $it")
            }))
    }

    /**
     * The requestId should be the one returned by the matching requestChangePassword call, passed
     * in by the caller.
     */
    fun validateChangePassword(value: String, code: String, requestId: String) {
        val request = ValidateChangePasswordRequest()
        request.value = value
        request.code = code
        request.requestId = requestId
        request.device = UserDevice().apply { notificationToken = PushTokenProvider.token() }

        val observer = if (isPhone()) {
            otpServiceRepository.validateChangePasswordByPhone(request)
        } else {
            otpServiceRepository.validateChangePasswordByEmail(request)
        }

        disposables.add(observer.observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribeBy(onError = {
                state.value = Resource(
                    ForgotPasswordResult.ValidateChangePassword(null),
                    false,
                    Strings[R.string.error_something_went_wrong]
                )
                AppLogger.error(TAG, "validateForgotPasswordPhoneNumber Error: ${it.message}", it)
            }, onSuccess = {
                state.value = Resource(
                    ForgotPasswordResult.ValidateChangePassword(it.data),
                    it.status ?: false,
                    it.message ?: Strings[R.string.error_something_went_wrong]
                )
                AppLogger.info(TAG, "validateForgotPasswordPhoneNumber Success: $it")
            }))
    }

    /**
     * clear() cancels in-flight calls, so their results are never posted to state. Unlike
     * dispose(), it leaves the container usable, so new calls can still be added afterwards.
     */
    fun clearDisposables() {
        disposables.clear()
    }

}
