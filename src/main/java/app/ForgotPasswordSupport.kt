package app

import android.content.Context
import android.util.Patterns
import android.view.View
import androidx.fragment.app.Fragment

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
    REQUEST_CHANGE_PASSWORD
}

/** A contact as the change-password request shows it (as the code step shows it). */
fun String.toDisplayText(): String = o.formatDisplayValue(this)
