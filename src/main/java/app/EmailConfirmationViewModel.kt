/*
 * Drives an email-change confirmation screen: a received OTP is stored and starts a countdown
 * whose formatted text is published on timerText, while resendOtp and submitCode send requests
 * built from that stored OTP. Both requests run on the io scheduler and report back on the main
 * thread, toggling loadingState around the call. A resent OTP replaces the stored one and restarts
 * the countdown through onOtpReceived, and a submitted code publishes success or an error message
 * on state. Subscriptions go into disposables and the timer is cancelled in onCleared.
 */
package app

import android.os.CountDownTimer
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.belsarel.profile.data.model.Otp
import com.belsarel.profile.data.repository.model.error.GenericApiErrorException
import com.belsarel.profile.data.repository.model.response.toOtp
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import o.BaseViewModel

class EmailConfirmationViewModel : BaseViewModel() {

    private val settingRepository = SettingRepository()
    private val userRepository = UserRepository()
    private var countDownTimer: CountDownTimer? = null
    private val _timerText = MutableLiveData<String>()
    private val _state = MutableLiveData<UiState<Boolean>>()

    /**
     * Starts as an empty Otp until onOtpReceived is called, so resendOtp or submitCode called
     * before that send whatever values a default Otp holds.
     */
    private var otp: Otp = Otp()

    val timerText: LiveData<String>
        get() = _timerText

    val state: LiveData<UiState<Boolean>>
        get() = _state

    /**
     * Each call starts a new timer from the OTP's remaining time, replacing the stored reference
     * after cancelling the previous timer.
     */
    fun onOtpReceived(otp: Otp) {
        // Stored before the timer starts so later resend and submit calls read this OTP's emails
        // and request id.
        this.otp = otp
        cancelTimer()
        startTimer(otp.remainingSeconds)
    }

    private fun startTimer(remainingSeconds: Long) {
        // CountDownTimer takes milliseconds, so 90 seconds becomes 90000 with a tick every 1000
        // ms.
        val itr = (remainingSeconds * 1000)
        countDownTimer = object : CountDownTimer(itr, 1000) {

            override fun onFinish() {
                // Clearing the text hides the countdown once it expires.
                _timerText.value = ""
            }

            // The displayed units depend on the total length of the countdown, not on the time left.
            override fun onTick(millisUntilFinished: Long) {
                // For example, with remainingSeconds 45 and 30000 ms left this shows "30 secs";
                // with 90 and 75000 ms it shows "1 mins : 15 secs"; with 7200 and 3725000 ms it
                // shows "1 hrs : 2 mins : 5 secs", each smaller unit being the remainder after the
                // larger one.
                _timerText.value = when {
                    remainingSeconds <= 60L -> String.format(
                        "%d secs",
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)
                        )
                    )
                    remainingSeconds <= 3600L -> String.format(
                        "%d mins : %d secs",
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(
                            TimeUnit.MILLISECONDS.toHours(millisUntilFinished)
                        ),
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)
                        )
                    )
                    else -> String.format(
                        "%d hrs : %d mins : %d secs",
                        TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(
                            TimeUnit.MILLISECONDS.toHours(millisUntilFinished)
                        ),
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)
                        )
                    )
                }
            }
        }
        // The timer is assigned before start so cancelTimer can reach the running instance.
        countDownTimer?.start()
    }

    fun resendOtp() {
        // Both emails are read up front and written back onto the OTP returned by the server
        // before it replaces the current one.
        val email = otp.currentEmail
        val newEmail = otp.emailBeingVerified

        loadingState().value = true
        // subscribeOn puts the request on the io scheduler wherever it sits in the chain, and
        // observeOn delivers the callbacks on the main thread, where LiveData.value may be set.
        settingRepository.requestOtp(email, newEmail)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onSuccess = { responseResource ->
                    loadingState().value = false
                    val response = responseResource.data?.data
                    if (responseResource.isSuccess && response != null) {
                        // A failed or empty response leaves the current OTP and timer untouched,
                        // and errors are only logged, so only a successful resend restarts the
                        // countdown.
                        val otp = response.toOtp()
                        otp.currentEmail = email
                        otp.emailBeingVerified = newEmail
                        onOtpReceived(otp)
                    }
                },
                onError = {
                    loadingState().value = false
                    Logger.e(TAG, it.message, it)
                }
            )
            .addTo(disposables)
    }

    fun submitCode(code: String) {
        val currentEmail = otp.currentEmail
        val newEmail = otp.emailBeingVerified
        val requestId = otp.requestId

        loadingState().value = true
        // On error, state gets the message of a GenericApiErrorException or an empty string for
        // any other failure, and loadingState is cleared on every path.
        userRepository.changeEmail(
            currentEmail,
            newEmail,
            requestId,
            code
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onError = {
                    loadingState().value = false
                    val errorMessage = when (it) {
                        is GenericApiErrorException -> it.message
                        else -> ""
                    }
                    _state.value = UiState(false, false, errorMessage)
                    Logger.e(TAG, it.message, it)
                },
                onSuccess = { responseResource ->
                    loadingState().value = false
                    val response = responseResource.data
                    if (responseResource.isSuccess && response?.status == true) {
                        // Success requires both a successful resource and a status of true in its
                        // body.
                        _state.value = UiState(true)
                    } else {
                        // A response without a true status, or with no body, reports failure with
                        // the server message or an empty string.
                        val errorMessage = response?.message ?: ""
                        _state.value = UiState(false, false, errorMessage)
                    }
                }
            )
            .addTo(disposables)
    }

    /**
     * The reference is kept; the next startTimer overwrites it.
     */
    private fun cancelTimer() {
        countDownTimer?.cancel()
    }

    /**
     * Cancelling here stops further ticks from writing to timerText after the ViewModel is
     * cleared.
     */
    override fun onCleared() {
        cancelTimer()
        super.onCleared()
    }

    companion object {
        /**
         * Tag passed to Logger.e from both request error handlers.
         */
        private val TAG = "EmailConfirmationViewModel"
    }
}
