/*
 * Holds the current and new phone numbers for a phone-change flow, normalizing each to E.164 when
 * libphonenumber can parse it and keeping the raw text when it cannot. The validity checks parse
 * the stored strings again, so a value that failed to normalize just makes them return false.
 * sendOtp and resendOtp run only when those checks pass. They call SettingRepository off the main
 * thread, turn the base loading state on and off around the request, and publish either an Otp or
 * a failure message through otpStateData. Both numbers start empty, so the setters must run before
 * sendOtp can pass validation.
 */
package o

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.UiState as OtpState
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.belsarel.profile.data.model.Otp
import com.belsarel.profile.data.repository.model.error.GenericApiErrorException
import com.belsarel.profile.data.repository.model.response.toOtp
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class EditPhoneViewModel : BaseViewModel() {

    private val settingRepository = SettingRepository()
    private val phoneNumberUtil = PhoneNumberUtil.getInstance()
    private val otpStateData = MutableLiveData<OtpState<Otp>>()

    private var currentPhoneNumber = ""
    private var newPhoneNumber = ""

    fun getOtpState(): LiveData<OtpState<Otp>> = otpStateData

    /**
     * Stores the number in E.164 form, e.g. "+1 415-555-2671" becomes "+14155552671". On a parse
     * error the raw input is kept unchanged, and the validation trigger fires either way.
     */
    fun setCurrentPhoneNumber(phoneNumber: String) {
        currentPhoneNumber = try {
            val e164PhoneNumber = phoneNumberUtil.parse(phoneNumber, "")
            phoneNumberUtil.format(e164PhoneNumber, PhoneNumberUtil.PhoneNumberFormat.E164)
        } catch (e: NumberParseException) {
            Logger.e(TAG, "NumberParseException was thrown: ${e.message}", e)
            phoneNumber
        }
        validationTrigger().value = true
    }

    /**
     * Same normalization as setCurrentPhoneNumber, applied to the number being switched to.
     */
    fun setNewPhoneNumber(phoneNumber: String) {
        newPhoneNumber = try {
            val e164PhoneNumber = phoneNumberUtil.parse(phoneNumber, "")
            phoneNumberUtil.format(e164PhoneNumber, PhoneNumberUtil.PhoneNumberFormat.E164)
        } catch (e: NumberParseException) {
            Logger.e(TAG, "NumberParseException was thrown: ${e.message}", e)
            phoneNumber
        }
        validationTrigger().value = true
    }

    /**
     * Splits input into a dialing prefix and national digits, e.g. "+14155552671" gives ("+1",
     * "4155552671"), and a parse error yields two empty strings. The national part comes from a
     * numeric field, so it carries no leading zero.
     */
    fun splitPhoneNumber(phoneNumberInput: String): Pair<String, String> =
        try {
            val e164PhoneNumber = phoneNumberUtil.parse(phoneNumberInput, "")
            Pair("+${e164PhoneNumber.countryCode}", "${e164PhoneNumber.nationalNumber}")
        } catch (e: NumberParseException) {
            Logger.e(TAG, "NumberParseException was thrown: ${e.message}", e)
            Pair("", "")
        }

    /**
     * True only when both stored numbers parse and libphonenumber judges each one valid. A parse
     * error on either is logged and reported as false.
     */
    fun areNumbersValid(): Boolean {
        try {
            val newNumberParsed = phoneNumberUtil.parse(newPhoneNumber, "")
            val currentNumberParsed = phoneNumberUtil.parse(currentPhoneNumber, "")
            if (phoneNumberUtil.isValidNumber(newNumberParsed) &&
                phoneNumberUtil.isValidNumber(currentNumberParsed)) {
                return true
            }
        } catch (e: NumberParseException) {
            Logger.e(TAG, "NumberParseException was thrown: ${e.message}", e)
        }
        return false
    }

    /**
     * Checks just the new number, which is all resendOtp depends on.
     */
    fun isNewNumberValid(): Boolean {
        try {
            val newNumberParsed = phoneNumberUtil.parse(newPhoneNumber, "")
            return phoneNumberUtil.isValidNumber(newNumberParsed)
        } catch (e: NumberParseException) {
            Logger.e(TAG, "NumberParseException was thrown: ${e.message}", e)
        }
        return false
    }

    fun sendOtp() {
        // When either number is invalid, nothing is sent and no state is posted.
        if (!areNumbersValid()) return
        loadingState().value = true
        // Work is subscribed on the IO scheduler while callbacks run on the main thread, which
        // LiveData value assignment requires. The disposable joins the base class's container so
        // it is released along with the view model. In onError, only a GenericApiErrorException
        // contributes its message, and any other error posts an empty one.
        settingRepository.sendPhoneOtp(currentPhoneNumber, newPhoneNumber)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onSuccess = {
                    loadingState().value = false
                    val otpResponse = it.data?.data
                    if (it.isSuccess() && otpResponse != null) {
                        val otp = otpResponse.toOtp()
                        // Both numbers are attached to the Otp here so the confirmation screen can
                        // show which number is being verified.
                        otp.currentNumber = currentPhoneNumber
                        otp.numberBeingVerified = newPhoneNumber
                        otpStateData.value = OtpState(otp)
                    } else {
                        // A response that is flagged unsuccessful or carries no data becomes a
                        // failure state, using the server message or an empty string.
                        otpStateData.value = OtpState(null, false, it.data?.message ?: "")
                    }
                },
                onError = {
                    loadingState().value = false
                    val message = if (it is GenericApiErrorException) it.message else ""
                    otpStateData.value = OtpState(null, false, message)
                    Logger.e(TAG, it.message, it)
                }
            )
            .addTo(disposables())
    }

    fun resendOtp() {
        // Resending targets only the new number, so only that number has to be valid.
        if (!isNewNumberValid()) return
        loadingState().value = true
        settingRepository.sendPhoneOtp(newPhoneNumber)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onSuccess = {
                    loadingState().value = false
                    val otpResponse = it.data?.data
                    if (it.isSuccess() && otpResponse != null) {
                        val otp = otpResponse.toOtp()
                        // Unlike sendOtp, this path leaves currentNumber unset on the Otp.
                        otp.numberBeingVerified = newPhoneNumber
                        otpStateData.value = OtpState(otp)
                    } else {
                        otpStateData.value = OtpState(null, false, it.data?.message ?: "")
                    }
                },
                onError = {
                    loadingState().value = false
                    val message = if (it is GenericApiErrorException) it.message else ""
                    otpStateData.value = OtpState(null, false, message)
                    Logger.e(TAG, it.message, it)
                }
            )
            .addTo(disposables())
    }

    companion object {
        private const val TAG = "EditPhoneViewModel"
    }
}
