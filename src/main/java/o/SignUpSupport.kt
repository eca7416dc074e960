package o

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.TooltipCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import app.LoginResult
import com.belsarel.R
import com.belsarel.service.repository.onboarding.model.RegistrationData
import com.belsarel.core_lib.service.repository.general.GeneralResponse

/*
 * What the sign-up's steps name around them.
 */

typealias NewRegistrationActivity = app.NewRegistrationActivity

/** The sign-up's events, as the analytics record them. */
enum class OnboardingEvent {
    INPUT_BIRTHDAY
}

/** The sign-up's screens, as the analytics record them. */
enum class OnboardingScreen {
    SELECT_GENDER
}

fun Fragment.logEvent(event: OnboardingEvent) = AnalyticsTracker.trackEvent(javaClass.simpleName, event.name)

typealias EmailValidator = app.EmailValidator

object AppUtils {
    fun isOnline(context: Context?): Boolean = app.CommonUtils.isNetworkAvailable(context)

    fun hideKeyboard(fragment: Fragment, view: View) = app.CommonUtils.hideKeyboard(fragment, view)
}

object ValidationUtils {
    fun isEmpty(text: String?): Boolean = text.isNullOrEmpty()
}

/** The email step's top banner (ToastMessage's, under its name). */
object SnackbarHelper : ToastNames() {
    enum class Status { SUCCESS, FAILED }
}

typealias RegistrationActivity = app.NewRegistrationActivity

/** The merchant step's screen, as the analytics record it. */
enum class RegistrationScreen {
    INPUT_MERCHANT_NAME
}

/** The merchant step's username field: a long press shows the username rule as its tooltip. */
object TooltipHandler {
    val instance get() = this

    fun attach(view: EditText) = TooltipCompat.setTooltipText(view, view.context.getString(R.string.register_fb_username_limit_error, 6))
}

/** The Facebook step's top banner (ToastMessage's, under its name). */
object MessageHelper : ToastNames() {
    enum class MessageType { SUCCESS, FAILED }

    fun showMessage(context: Context?, message: String?, type: MessageType) = show(context, message, type)
}

/** Asks before leaving the Facebook step; [onConfirm] runs when the user goes back. */
fun Fragment.showBackConfirmation(onConfirm: () -> Unit) {
    val dialog = ConfirmationDialog.newInstance()
    dialog.setMessage(getString(R.string.register_fb_back_confirmation))
    dialog.setOnConfirm(onConfirm)
    dialog.show(childFragmentManager)
}

enum class EventName {
    INPUT_NAME,
    CREATE_PASSWORD
}

object Connectivity {
    fun isOnline(context: Context?): Boolean = app.CommonUtils.isNetworkAvailable(context)
}

fun <T> LiveData<T>.observeChanges(owner: LifecycleOwner, block: (T) -> Unit) = observe(owner) { block(it) }

/** A username check's outcome, as the name step reads it. */
sealed class RegisterResult {
    object Success : RegisterResult()

    data class Error(val message: String?) : RegisterResult()
}

/** A password check's outcome, as the password step reads it. */
sealed class AuthState {
    data class Result(val isSuccess: Boolean, val response: GeneralResponse?) : AuthState()
}

/** A sign-up that did not go through, as the terms step reads it (its file names it ResultState). */
sealed class SignUpResult {
    data class Error(val errorMessage: String?) : SignUpResult()

    object Cancelled : SignUpResult()
}

typealias ProgressDialogHelper = LoadingDialog

/**
 * The name, password and terms steps' view model: RegistrationViewModel's username and password
 * checks and its sign-up, in the forms those steps observe.
 */
open class RegisterViewModel : ViewModel() {
    protected val registration = RegistrationViewModel()

    private val registrationResult = MediatorLiveData<RegisterResult>().apply {
        addSource(registration.usernameState) { state ->
            value = when (val validation = state.data) {
                is ValidationState.Success -> RegisterResult.Success
                else -> RegisterResult.Error((validation as? ValidationState.Error)?.message)
            }
        }
    }

    private val authState = MediatorLiveData<AuthState>().apply {
        addSource(registration.passwordState) { state ->
            (state as? LoginState.Completed)?.let { value = AuthState.Result(it.success, it.response) }
        }
    }

    val signUpSuccess = MediatorLiveData<Boolean>().apply {
        addSource(registration.loginResult) { if (it.data is LoginResult.Success) value = true }
    }

    val signUpResult = MediatorLiveData<SignUpResult>().apply {
        addSource(registration.loginResult) { result ->
            (result.data as? LoginResult.Failure)?.let { value = SignUpResult.Error(it.message) }
        }
    }

    /** The key the app settings are fetched with once the account is made (the platform, as the log-in sends it). */
    fun setFormState(settingsKey: String) {
        registration.appSettingsKey = settingsKey
    }

    fun register(registrationData: RegistrationData) = registration.registerAccount(registrationData)

    fun checkUsername(username: String) = registration.validateUsername(username)

    fun submitPassword(password: String) = registration.validatePassword(password)

    fun getAuthState(): LiveData<AuthState> = authState

    fun getRegistrationResult(): LiveData<RegisterResult> = registrationResult

    fun reset() = registration.clearDisposables()

    override fun onCleared() = registration.onCleared()
}

/**
 * The Facebook step's view model: the username check, then the Facebook log-in with that username; a log-in that
 * fails comes back as the register result, one that succeeds as the login result.
 */
class RegisterFacebookViewModel : RegisterViewModel() {
    private val validationResult = MediatorLiveData<ValidationState>().apply {
        addSource(registration.usernameState) { value = it.data }
    }

    fun setApi(settingsKey: String) = setFormState(settingsKey)

    fun register(username: String) = checkUsername(username)

    fun login(username: String, fbId: String, fbAccessToken: String) = registration.loginWithFacebook(username, fbId, fbAccessToken)

    fun getValidationResult(): LiveData<ValidationState> = validationResult

    fun getRegisterResult(): LiveData<SignUpResult> = signUpResult

    fun getLoginResult(): LiveData<Boolean> = signUpSuccess
}

/** The Facebook step's session view model: the step makes none of its calls. */
class RegisterFacebookSessionViewModel : ViewModel()

fun EditText.onTextChange(block: (CharSequence?, Int, Int, Int) -> Unit) = addTextChangedListener(object : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = block(s, start, before, count)

    override fun afterTextChanged(s: Editable?) {}
})

/** Keeps the views clear of the soft keyboard: while it shows, they move up by the part of it that covers them. */
object LocationOffset {
    fun offsetViews(vararg views: View) = views.forEach { view ->
        ViewCompat.setOnApplyWindowInsetsListener(view) { target, insets ->
            val keyboardTop = target.rootView.height - insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
            val location = IntArray(2).also { target.getLocationInWindow(it) }
            target.translationY = minOf(0, keyboardTop - (location[1] - target.translationY.toInt() + target.height)).toFloat()
            insets
        }
    }
}
