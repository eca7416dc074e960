/*
 * Runs the password-reset network calls through Rx Singles and turns each outcome into a UiState
 * for the UI to observe. requestPasswordReset and the two changePasswordBy methods take the
 * channel per call and post a ForgotPasswordState to liveData. requestForgotPassword,
 * validateForgotPassword, requestChangePassword and validateChangePassword pick phone or email
 * from loginType and post a ForgotPasswordResult to state. Every call subscribes on the io
 * scheduler and delivers on the main thread, and all subscriptions sit in one CompositeDisposable
 * that onCleared or clearDisposables cancels. A failed call posts success false, null data and the
 * generic error string.
 */
package o

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.belsarel.R
import app.UiState
import com.belsarel.android.onboarding.otp.repository.req.RequestChangePasswordRequest
import com.belsarel.android.onboarding.otp.repository.req.RequestForgotPasswordRequest
import com.belsarel.android.onboarding.otp.repository.req.ValidateChangePasswordRequest
import com.belsarel.android.onboarding.otp.repository.req.ValidateForgotPasswordRequest
import com.belsarel.commons.model.UserDevice
import com.belsarel.service.repository.ForgotPassRepository
import com.belsarel.service.repository.onboarding.model.ForgotPassData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

/**
 * Both repositories default to new instances, and since every constructor parameter has a default,
 * Kotlin also emits a no-argument constructor that a default ViewModel factory can use; passing
 * other instances swaps the network layer.
 */
class ForgotPasswordViewModel(
    private val otpServiceRepository: OtpRepository = OtpRepository(),
    private val repository: ForgotPassRepository = ForgotPassRepository.newInstance()
) : ViewModel() {

    /**
     * Holds every in-flight subscription, so clearing it cancels pending calls and their callbacks
     * never post after the ViewModel is gone.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()
    /**
     * Receives results of requestPasswordReset, changePasswordByPhone and changePasswordByEmail;
     * the loginType-driven calls post to state instead.
     */
    val liveData = MutableLiveData<UiState<ForgotPasswordState>>()

    /**
     * Sends a reset request for value over email when useEmailAddress is true, else over phone;
     * success is true only when the response carries data, and the message falls back to the
     * generic error string when the response has none.
     */
    fun requestPasswordReset(useEmailAddress: Boolean, value: String) {
        val request = RequestForgotPasswordRequest()

        // Only one of emailAddress or phoneNumber is set; the other keeps the request object's
        // default.
        if (useEmailAddress) {
            request.emailAddress = value
        } else {
            request.phoneNumber = value
        }

        // The device block carries the notification token read from NotificationTokenProvider at
        // the moment of the call.
        request.device = UserDevice().apply {
            notificationToken = NotificationTokenProvider.token()
        }

        // The same flag picks the endpoint, so the field filled above and the endpoint always
        // match.
        val single = if (useEmailAddress) {
            otpServiceRepository.requestForgotPasswordEmailAddress(request)
        } else {
            otpServiceRepository.requestForgotPasswordPhoneNumber(request)
        }

        // subscribeOn moves the subscription and network work to io even though it comes after
        // observeOn, while observeOn hands results to the main thread, where setting
        // liveData.value is allowed.
        single.observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .apply {
                // Inside apply the scheduled Single is the receiver of subscribeBy; the returned
                // Disposable goes into disposables, and the Single that apply returns is
                // discarded.
                disposables.add(
                    subscribeBy(
                        onSuccess = { response ->
                            liveData.value = UiState(
                                data = ForgotPasswordState.Request(response.data),
                                success = response.data != null,
                                message = response.message ?: ResourceStrings.get(R.string.error_something_went_wrong)
                            )
                            AppLogger.info(TAG, "requestForgotPasswordPhoneNumber Success: $response")

                        }, onError = { error ->
                            liveData.value = UiState(
                                data = ForgotPasswordState.Request(null),
                                success = false,
                                message = ResourceStrings.get(R.string.error_something_went_wrong)
                            )
                            AppLogger.error(
                                TAG,
                                "requestForgotPasswordPhoneNumber Error: ${error.message}",
                                error
                            )
                        }
                    )
                )
            }
    }

    /**
     * Submits a new password with the reset code and signed phone token; success comes from
     * response.isSuccess and the message from response.data?.message, with the generic error
     * string when that is null.
     */
    fun changePasswordByPhone(
        phoneNumber: String,
        password: String,
        resetCode: String?,
        signedPhoneToken: String?
    ) {
        repository.changePasswordPhoneNumber(
            ForgotPassData().apply {
                this.phoneNumber = phoneNumber
                this.newPassword = password
                // The same password fills newPassword and confirmPassword, so the two fields sent
                // always agree.
                this.confirmPassword = password
                this.code = resetCode
                this.signedToken = signedPhoneToken
                // Device details here come from DeviceInfo.getDevice, not from the
                // notification-token UserDevice built by the request and validate calls.
                this.device = DeviceInfo.getDevice()
            }
        ).observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .apply {
                disposables.add(
                    subscribeBy(
                        onSuccess = { response ->
                            liveData.value = UiState(
                                data = ForgotPasswordState.Change(response.data),
                                success = response.isSuccess,
                                message = response.data?.message
                                    ?: ResourceStrings.get(R.string.error_something_went_wrong)
                            )
                            AppLogger.info(TAG, "doChangePasswordPhoneNumber Success: $response")

                        }, onError = { error ->
                            liveData.value = UiState(
                                data = ForgotPasswordState.Change(null),
                                success = false,
                                message = ResourceStrings.get(R.string.error_something_went_wrong)
                            )
                            AppLogger.error(
                                TAG,
                                "doChangePasswordPhoneNumber Error: ${error.message}",
                                error
                            )
                        }
                    )
                )
            }
    }

    /**
     * Email counterpart of changePasswordByPhone with the same success and message rules;
     * encryptedPhoneToken is sent in the signedToken field.
     */
    fun changePasswordByEmail(
        emailAddress: String,
        password: String,
        resetCode: String?,
        encryptedPhoneToken: String?
    ) {
        repository.changePasswordEmailAddress(
            ForgotPassData().apply {
                this.emailAddress = emailAddress
                this.newPassword = password
                this.confirmPassword = password
                this.code = resetCode
                this.signedToken = encryptedPhoneToken
                this.device = DeviceInfo.getDevice()
            }
        ).observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .apply {
                disposables.add(
                    subscribeBy(
                        onSuccess = { response ->
                            liveData.value = UiState(
                                data = ForgotPasswordState.Change(response.data),
                                success = response.isSuccess,
                                message = response.data?.message
                                    ?: ResourceStrings.get(R.string.error_something_went_wrong)
                            )
                            AppLogger.info(
                                TAG,
                                "doChangePasswordPhoneNumber Success: $response"
                            )

                        }, onError = { error ->
                            liveData.value = UiState(
                                data = ForgotPasswordState.Change(null),
                                success = false,
                                message = ResourceStrings.get(R.string.error_something_went_wrong)
                            )
                            AppLogger.error(
                                TAG,
                                "doChangePasswordPhoneNumber Error: ${error.message}",
                                error
                            )
                        }
                    )
                )
            }
    }

    /**
     * Decides the channel for the four calls below: only the exact string "phone" selects phone,
     * so the empty default, "email" or any other value routes to email. Set it, for example from
     * channelName, before calling them.
     */
    var loginType = ""
    var pendingRequestId = ""
    var pendingValue: String? = null
    var navigationEvent: String? = null

    /**
     * Receives results of the loginType-driven calls, wrapped in a ForgotPasswordResult subtype
     * that names which call produced them.
     */
    val state: MutableLiveData<UiState<ForgotPasswordResult>> = MutableLiveData()

    /**
     * Exact, case-sensitive comparison, so a loginType of "Phone" returns false.
     */
    fun isPhone() = this.loginType == "phone"

    /**
     * Like requestPasswordReset but the channel comes from isPhone; success is true only when
     * it.data is non-null.
     */
    fun requestForgotPassword(value: String) {
        val request = RequestForgotPasswordRequest()
        if (isPhone()) {
            request.phoneNumber = value
        } else {
            request.emailAddress = value
        }
        request.device = UserDevice().apply { notificationToken = NotificationTokenProvider.token() }

        // The same isPhone check chooses the endpoint, matching the field set above.
        val observer = if (isPhone()) {
            otpServiceRepository.requestForgotPasswordPhoneNumber(request)
        } else {
            otpServiceRepository.requestForgotPasswordEmailAddress(request)
        }

        // onError is listed before onSuccess here, but subscribeBy takes named arguments, so the
        // order has no effect.
        disposables.add(observer.observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribeBy(onError = {
                state.value = UiState(
                    ForgotPasswordResult.RequestForgotPassword(null),
                    false,
                    ResourceStrings.get(R.string.error_something_went_wrong)
                )
                AppLogger.error(TAG, "requestForgotPasswordPhoneNumber Error: ${it.message}", it)
            }, onSuccess = {
                state.value = UiState(
                    ForgotPasswordResult.RequestForgotPassword(it.data),
                    it.data != null,
                    it.message ?: ResourceStrings.get(R.string.error_something_went_wrong)
                )
                AppLogger.info(TAG, "requestForgotPasswordPhoneNumber Success: $it")
            }))
    }

    /**
     * Checks a received code against requestId for value on the loginType channel; success is
     * status ?: false, so a null status counts as failure even when data is present.
     */
    fun validateForgotPassword(value: String, code: String, requestId: String) {
        val request = ValidateForgotPasswordRequest()
        request.value = value
        request.code = code
        request.requestId = requestId
        request.device = UserDevice().apply { notificationToken = NotificationTokenProvider.token() }

        // Only the endpoint differs between phone and email; the request body is built the same
        // way for both.
        val observer = if (isPhone()) {
            otpServiceRepository.validateForgotPasswordPhoneNumber(request)
        } else {
            otpServiceRepository.validateForgotPasswordEmailAddress(request)
        }

        disposables.add(observer.observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribeBy(onError = {
                state.value = UiState(
                    ForgotPasswordResult.ValidateForgotPassword(null),
                    false,
                    ResourceStrings.get(R.string.error_something_went_wrong)
                )
                AppLogger.error(TAG, "validateForgotPasswordPhoneNumber Error: ${it.message}", it)
            }, onSuccess = {
                state.value = UiState(
                    ForgotPasswordResult.ValidateForgotPassword(it.data),
                    it.status ?: false,
                    it.message ?: ResourceStrings.get(R.string.error_something_went_wrong)
                )
                AppLogger.info(TAG, "validateForgotPasswordPhoneNumber Success: $it")
            }))
    }

    /**
     * Starts a change-password code request on the loginType channel, filling phoneNumber or
     * emailAddress; unlike requestForgotPassword, success is status ?: false rather than data
     * being non-null.
     */
    fun requestChangePassword(value: String) {
        val request = RequestChangePasswordRequest()
        if (isPhone()) {
            request.phoneNumber = value
        } else {
            request.emailAddress = value
        }
        request.device = UserDevice().apply { notificationToken = NotificationTokenProvider.token() }

        val observer = if (isPhone()) {
            otpServiceRepository.requestChangePasswordPhoneNumber(request)
        } else {
            otpServiceRepository.requestChangePasswordEmailAddress(request)
        }

        disposables.add(observer.observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribeBy(onError = {
                state.value = UiState(
                    ForgotPasswordResult.RequestChangePassword(null),
                    false,
                    ResourceStrings.get(R.string.error_something_went_wrong)
                )
                AppLogger.error(TAG, "requestChangePassword Error: ${it.message}", it)
            }, onSuccess = {
                state.value = UiState(
                    ForgotPasswordResult.RequestChangePassword(it.data),
                    it.status ?: false,
                    it.message ?: ResourceStrings.get(R.string.error_something_went_wrong)
                )
                AppLogger.info(TAG, "requestChangePassword Success: $it")
            }))
    }

    /**
     * Validates a change-password code against requestId, with the same status ?: false and
     * message fallback as validateForgotPassword, posted as ValidateChangePassword.
     */
    fun validateChangePassword(value: String, code: String, requestId: String) {
        val request = ValidateChangePasswordRequest()
        request.value = value
        request.code = code
        request.requestId = requestId
        request.device = UserDevice().apply { notificationToken = NotificationTokenProvider.token() }

        val observer = if (isPhone()) {
            otpServiceRepository.validateChangePasswordPhoneNumber(request)
        } else {
            otpServiceRepository.validateChangePasswordEmailAddress(request)
        }

        disposables.add(observer.observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribeBy(onError = {
                state.value = UiState(
                    ForgotPasswordResult.ValidateChangePassword(null),
                    false,
                    ResourceStrings.get(R.string.error_something_went_wrong)
                )
                AppLogger.error(TAG, "validateForgotPasswordPhoneNumber Error: ${it.message}", it)
            }, onSuccess = {
                state.value = UiState(
                    ForgotPasswordResult.ValidateChangePassword(it.data),
                    it.status ?: false,
                    it.message ?: ResourceStrings.get(R.string.error_something_went_wrong)
                )
                AppLogger.info(TAG, "validateForgotPasswordPhoneNumber Success: $it")
            }))
    }

    /**
     * Called by the framework when the ViewModel's owner is finished; clearing here stops pending
     * network callbacks from writing to LiveData that is no longer observed.
     */
    override fun onCleared() {
        super.onCleared()
        clearDisposables()
    }

    /**
     * clear, unlike dispose, leaves the CompositeDisposable usable, so calls made after
     * clearDisposables still subscribe and are tracked.
     */
    fun clearDisposables() {
        disposables.clear()
    }

    /**
     * Returns the string isPhone expects: channelName(false) gives "phone", so assigning it to
     * loginType makes isPhone true, while channelName(true) gives "email".
     */
    fun channelName(isEmail: Boolean): String = if (isEmail) "email" else "phone"

    companion object {
        private const val TAG = "ForgotPasswordViewModel"
    }
}
