/*
 * Holds the current and new email addresses from an email-change screen, checks them, and asks
 * SettingRepository either to change the email or to send a one-time code to the new address. Each
 * setter stores its text and posts true to validationTrigger(), so observers can re-check
 * validity. Each request sets loading() to true, works on the io scheduler and delivers on the
 * main thread. It then clears loading() and posts an Otp or an error UiState to otpResult, with
 * the subscription held in compositeDisposable.
 */
package o

import android.util.Patterns
import app.UiState
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.belsarel.profile.data.model.Otp
import com.belsarel.profile.data.repository.model.error.GenericApiErrorException
import com.belsarel.profile.data.repository.model.response.toOtp
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class EditEmailViewModel : BaseViewModel() {

    private val settingRepository = SettingRepository()
    /**
     * Both requests post here, and otpState() exposes it read-only.
     */
    private val otpResult = MutableLiveData<UiState<Otp>>()

    companion object {

        private const val TAG = "EditEmailViewModel"
    }

    fun otpState(): LiveData<UiState<Otp>> = otpResult

    private var currentEmail = ""
    private var newEmail = ""

    fun setCurrentEmail(emailAddress: String) {
        currentEmail = emailAddress
        validationTrigger().value = true
    }

    fun setNewEmail(emailAddress: String) {
        newEmail = emailAddress
        validationTrigger().value = true
    }

    fun isChangeEmailValid(): Boolean {
        if (!Patterns.EMAIL_ADDRESS.matcher(currentEmail).matches()) {
            return false
        }

        if (!Patterns.EMAIL_ADDRESS.matcher(newEmail).matches()) {
            return false
        }

        if (currentEmail.trim().isEmpty()) {
            return false
        }

        if (newEmail.trim().isEmpty()) {
            return false
        }

        return true
    }

    fun isNewEmailValid(): Boolean {
        if (!Patterns.EMAIL_ADDRESS.matcher(newEmail).matches()) {
            return false
        }

        if (newEmail.trim().isEmpty()) {
            return false
        }

        return true
    }

    /**
     * If validation fails, the method returns without touching loading() or otpResult.
     */
    fun submitEmailChange() {
        if (!isChangeEmailValid()) {
            return
        }

        loading().value = true

        // subscribeOn moves the upstream work to io wherever it sits in the chain. On a thrown
        // error, the UiState carries the message only for GenericApiErrorException and is empty
        // otherwise, and the error is logged under TAG.
        settingRepository.changeEmail(currentEmail, newEmail)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeBy(onSuccess = {
                    loading().value = false
                    val otpResponse = it.data?.data
                    if (it.isSuccess() && otpResponse != null) {
                        // The Otp also carries both addresses, so its observer has them for the
                        // verification step.
                        val otp = otpResponse.toOtp()
                        otp.currentEmail = currentEmail
                        otp.emailBeingVerified = newEmail
                        otpResult.value = UiState(data = otp)
                    } else {
                        // A response without success or without data gives an error state, with an
                        // empty message when none is sent.
                        val message = it.data?.message ?: ""
                        otpResult.value = UiState(null, false, message)
                    }
                },
                        onError = {
                            loading().value = false
                            val message = if (it is GenericApiErrorException) it.message else ""
                            otpResult.value = UiState(null, false, message)

                            AppLogger.log(TAG, it.message, it)
                        }

                )
                .addTo(compositeDisposable)
    }

    /**
     * Only newEmail is checked and sent, so currentEmail may be blank here.
     */
    fun requestOtp() {
        if (!isNewEmailValid()) {
            return
        }

        loading().value = true

        settingRepository.requestOtp(newEmail)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeBy(onSuccess = {
                    loading().value = false
                    val otpResponse = it.data?.data
                    if (it.isSuccess() && otpResponse != null) {
                        val otp = otpResponse.toOtp()
                        // currentEmail stays unset on this Otp, unlike in submitEmailChange.
                        otp.emailBeingVerified = newEmail
                        otpResult.value = UiState(data = otp)
                    } else {
                        val message = it.data?.message ?: ""
                        otpResult.value = UiState(null, false, message)
                    }
                },
                        onError = {
                            loading().value = false
                            val message = if (it is GenericApiErrorException) it.message else ""
                            otpResult.value = UiState(null, false, message)

                            AppLogger.log(TAG, it.message, it)
                        }

                )
                .addTo(compositeDisposable)
    }
}
