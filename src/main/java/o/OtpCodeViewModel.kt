package o

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel

/** A code step's call that has answered: whether it went through, its data and the server's message. */
data class OtpViewState(val isCompleted: Boolean, val isSuccess: Boolean, val panel: ForgotPasswordResult?, val error: String?)

/** A host that gives the code step its title and toolbar buttons. */
interface OtpNavigator {
    fun setTitle(title: String)

    fun setHomeEnabled(enabled: Boolean)

    fun setBackEnabled(enabled: Boolean)
}

/** The password reset's host: a checked code goes on to the new password. */
interface ForgotPasswordNavigator {
    fun onForgotPasswordOtpVerified(value: String, code: String?, signedToken: String)

    fun onBackPressed()
}

/** The signed-in password change's host: a checked code goes on to the new password. */
interface ChangePasswordNavigator {
    fun onChangePasswordOtpVerified(referenceType: String, value: String, signedToken: String?)
}

/** The phone number or email address as the code step shows it: a number with its leading plus. */
fun formatDisplayValue(value: String): String = if (value.contains("@") || value.startsWith("+")) value else "+$value"

/**
 * The code step's view model: where the code went (the phone number or email address, its type), the request it
 * answers and when that expires; the code is asked for again and checked through ForgotPasswordViewModel's calls.
 */
class OtpCodeViewModel(private val repository: OtpRepository = OtpRepository()) : ViewModel() {
    private val otp = ForgotPasswordViewModel(repository)
    private var value = ""
    private var expiryTime: String? = null
    private var requestId: String? = null

    private val viewState: LiveData<OtpViewState> = Transformations.map(otp.state) {
        OtpViewState(true, it.success, it.data, it.message)
    }

    fun getOtpRequest(): OtpRepository = repository

    fun setReferenceType(referenceType: String) {
        otp.loginType = referenceType
    }

    fun getReference(): String = otp.loginType

    fun setValue(value: String) {
        this.value = value
    }

    fun getPhone(): String = value

    fun setExpiryTime(expiryTime: String?) {
        this.expiryTime = expiryTime
    }

    fun getExpiry(): String? = expiryTime

    fun setRequestId(requestId: String?) {
        this.requestId = requestId
    }

    fun getRequestId(): String? = requestId

    fun getViewState(): LiveData<OtpViewState> = viewState

    fun requestOtp(value: String) = otp.requestForgotPassword(value)

    fun requestChangePassword(value: String) = otp.requestChangePassword(value)

    fun verify(value: String, code: String, requestId: String) = otp.validateForgotPassword(value, code, requestId)

    fun verifyChange(value: String, code: String, requestId: String) = otp.validateChangePassword(value, code, requestId)

    fun clear() = otp.clearDisposables()

    override fun onCleared() = otp.clearDisposables()
}
