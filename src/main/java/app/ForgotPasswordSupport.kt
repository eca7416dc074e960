package app

import android.content.Context
import android.util.Patterns
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import com.belsarel.core_lib.service.repository.general.GeneralResponse
import com.google.android.material.textfield.TextInputLayout
import o.ForgotPasswordState
import o.ForgotPasswordViewModel
import o.PasswordStrength

/*
 * What the password reset's first step (ForgotPasswordStartFragment) names around it.
 */

// The password reset's host under the name its steps use.
typealias OnBoardingActivity = o.ForgotPasswordActivity

object CommonUtils {
    fun hideKeyboard(fragment: Fragment, view: View) = view.hideKeyboard()

    fun isNetworkAvailable(context: Context?): Boolean = context.isNetworkAvailable()
}

object StringUtils {
    fun isBlank(text: CharSequence?): Boolean = text.isNullOrBlank()
}

object EmailValidator {
    fun isValid(email: String): Boolean = Patterns.EMAIL_ADDRESS.matcher(email).matches()

    fun isValidEmail(email: String): Boolean = isValid(email)
}

/** The sign-up and password-reset screens, as the analytics report them. */
enum class OnBoardingScreen {
    FORGOT_PASSWORD
}

/** The password change's screens, as the analytics report them. */
enum class ScreenEvent {
    REQUEST_CHANGE_PASSWORD,
    CHANGE_PASSWORD_INPUT
}

/** A contact as the change-password request shows it (as the code step shows it). */
fun String.toDisplayText(): String = o.formatDisplayValue(this)

fun String.isEmail(): Boolean = EmailValidator.isValid(this)

/** The field's error line: the typed password's strength, none while it is empty. */
fun TextInputLayout.updateErrorText(password: String) {
    error = if (password.isEmpty()) null else context.getString(PasswordStrength.fromPassword(password).msg)
}

/** The reset's change step: loaded once the server answered, with the answer. */
class ChangePasswordState(val isLoaded: Boolean, val payload: OnBoardingViewState?)

sealed class OnBoardingViewState {
    class ChangedPasswordViewState(val response: GeneralResponse?) : OnBoardingViewState()
}

/** Sets the new password with the checked code and its signed token, through the reset's view model. */
class ChangePasswordViewModel : ViewModel() {
    val state = MediatorLiveData<ChangePasswordState>()

    // Made at the first change: its repositories decode their hidden base URLs as they are made.
    private var reset: ForgotPasswordViewModel? = null

    private fun reset(): ForgotPasswordViewModel = reset ?: ForgotPasswordViewModel().also { viewModel ->
        reset = viewModel
        state.addSource(viewModel.liveData) { result ->
            (result.data as? ForgotPasswordState.Change)?.let {
                state.value = ChangePasswordState(true, OnBoardingViewState.ChangedPasswordViewState(it.response))
            }
        }
    }

    fun changeByEmail(emailAddress: String, password: String, otp: String?, token: String?) =
        reset().changePasswordByEmail(emailAddress, password, otp, token)

    fun changeByPhone(phoneNumber: String, password: String, otp: String?, token: String?) =
        reset().changePasswordByPhone(phoneNumber, password, otp, token)

    fun clear() {
        reset?.clearDisposables()
    }
}
