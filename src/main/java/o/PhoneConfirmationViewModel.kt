/*
 * Drives phone-number confirmation: it holds the current Otp, counts down from its remaining
 * seconds, publishes the formatted time and submits the entered code to change the phone number.
 * updateOtp must be called first, because resendOtp and verifyCode read the numbers and request id
 * from the otp field and otherwise use a default Otp(). Both network calls toggle loading() around
 * the request and are added to disposables(). A successful resend feeds the new Otp back through
 * updateOtp, which restarts the timer.
 */
package o

import android.os.CountDownTimer
import app.UiState
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.belsarel.profile.data.model.Otp
import com.belsarel.profile.data.repository.model.error.GenericApiErrorException
import com.belsarel.profile.data.repository.model.response.toOtp
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

internal class PhoneConfirmationViewModel : BaseViewModel() {
    private val settingRepository = SettingRepository()
    private val userRepository = ChangeContactRepository()

    private val remainingTimeData = MutableLiveData<String>()
    val remainingTime: LiveData<String>
        get() = remainingTimeData

    private val stateData = MutableLiveData<UiState<Boolean>>()
    val state: LiveData<UiState<Boolean>>
        get() = stateData

    private var countDownTimer: CountDownTimer? = null

    private var otp: Otp = Otp()

    fun updateOtp(otp: Otp) {
        this.otp = otp
        // The old timer is cancelled first; otherwise it would keep ticking and both timers would
        // write to remainingTimeData.
        cancelTimer()
        startTimer(otp.remainingSeconds)
    }

    private fun startTimer(remainingTime: Long) {
        countDownTimer = object : CountDownTimer(remainingTime * 1000L, 1000L) {
            override fun onFinish() {
                // An empty string tells observers that the countdown has ended.
                remainingTimeData.value = ""
            }

            override fun onTick(millisUntilFinished: Long) {
                val text: String
                // The format is picked from the starting remainingTime, not from the time left, so
                // a 90-second timer keeps the minutes form to the end: at 75000 ms it shows 1 mins
                // : 15 secs (75 - 60 seconds).
                if (remainingTime <= 60L) {
                    text = String.format(
                        "%d secs", TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                            TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))
                    )
                } else if (remainingTime <= 60L * 60L) {
                    text = String.format(
                        "%d mins : %d secs",
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) -
                            TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                            TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))
                    )
                } else {
                    // Example: 3725000 ms gives 1 hour, 62 - 60 = 2 minutes and 3725 - 3720 = 5
                    // seconds, shown as 1 hrs : 2 mins : 5 secs.
                    text = String.format(
                        "%d hrs : %d mins : %d secs",
                        TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) -
                            TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                            TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))
                    )
                }

                remainingTimeData.value = text


            }
        }
        countDownTimer?.start()
    }

    fun resendOtp() {
        // Both numbers are captured before the request because a successful response replaces the
        // otp field, and they are then copied onto the new Otp.
        val numberBeingVerified = otp.numberBeingVerified
        val currentNumber = otp.currentNumber

        loading().value = true
        // The request subscribes on io and is observed on the main thread, so the LiveData values
        // in the callbacks are set there, as MutableLiveData.value requires.
        settingRepository.requestOtp(
            currentNumber,
            numberBeingVerified
        ).observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onSuccess = {
                    val resource = it
                    loading().value = false
                    if (resource.isSuccess) {
                        // A resource that is not a success, or that yields no Otp, only clears
                        // loading and leaves the timer and the stored otp unchanged.
                        resource.data?.data?.toOtp()?.let { otp ->
                            updateOtp(
                                otp.also { newOtp ->
                                    newOtp.currentNumber = currentNumber
                                    newOtp.numberBeingVerified = numberBeingVerified
                                }
                            )
                        }
                    }
                },
                onError = {
                    loading().value = false
                    Logger.error(TAG, it.message, it)
                }
            )
            .addTo(disposables())
    }

    fun verifyCode(code: String) {

        val newPhoneNumber = otp.numberBeingVerified
        val currentNumber = otp.currentNumber
        val requestId = otp.requestId
        var country = ""
        try {
            val phoneUtil = PhoneNumberUtil.getInstance()
            // With an empty default region, the number must carry a leading + and country code to
            // parse; on NumberParseException the error is logged and country stays empty.
            val phoneNumber = phoneUtil.parse(newPhoneNumber, "")
            country = phoneUtil.getRegionCodeForNumber(phoneNumber)
        } catch (e: NumberParseException) {
            Logger.error(TAG, "NumberParseException was thrown: " + e.message, e)
        }

        loading().value = true
        // The derived region code is sent both as country and as countryCode.
        userRepository.changePhone(
            currentPhoneNumber = currentNumber,
            newPhoneNumber = newPhoneNumber,
            country = country,
            countryCode = country,
            requestId = requestId,
            code = code
        ).observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onSuccess = {
                    loading().value = false
                    val resource = it
                    if (resource.isSuccess && resource.data?.status == true) {
                        // Success needs both a successful resource and data.status equal to true.
                        // Anything else posts a failed state with the server message or an empty
                        // string, and a thrown error does the same, taking the message only from a
                        // GenericApiErrorException.
                        stateData.value = UiState(success = true)
                    } else {
                        stateData.value = UiState(false, false, resource.data?.message ?: "")
                    }

                },
                onError = {
                    loading().value = false
                    stateData.value = UiState(false, false, when(it) {
                        is GenericApiErrorException -> it.message
                        else -> ""
                    })
                    Logger.error(TAG, it.message, it)
                }
            )
            .addTo(disposables())
    }

    private fun cancelTimer() {
        this.countDownTimer?.cancel()
    }

    override fun onCleared() {
        // Stops the timer so it no longer updates remainingTimeData after the ViewModel is
        // cleared.
        cancelTimer()
        super.onCleared()
    }


    companion object {
        private const val TAG = "PhoneConfirmationViewModel"
    }

}
