/*
 * Lets the user choose a registration password, showing a live strength bar and label while
 * typing, then submits it through the view model. onViewReady logs the screen, sets up the
 * show-password toggle and the listeners, and observes the auth state. submitPassword checks the
 * length and connectivity, shows a loading dialog and calls submitPassword on the view model. When
 * an AuthState.Result arrives, the dialog is dismissed. On success the password is stored in the
 * activity's registration data before onPasswordSet is called; on failure a toast is shown. reset
 * is called on the view model when the view is destroyed.
 */
package o

import android.animation.ObjectAnimator
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.fragment.app.viewModels
import com.belsarel.R
import kotlinx.android.synthetic.main.fragment_registration_password.*

class RegisterPasswordFragment : BaseFragment() {

    private val registrationActivity: RegistrationActivity by lazy {
        requireActivity() as RegistrationActivity
    }

    // The viewModels() delegate scopes this instance to the fragment.
    private val viewModel: RegisterViewModel by viewModels()

    override fun getLayoutId(): Int {
        return R.layout.fragment_registration_password
    }

    override fun onViewReady() {
        super.onViewReady()

        Analytics.trackEvent(this, EventName.CREATE_PASSWORD)

        // If the fragment has no context, the show-password toggle is not set up.
        context?.let {
            PasswordVisibilityHelper.setup(it, passwordET,
                showPasswordBTN
            )
        }

        setupListeners()

        // Only AuthState.Result is handled; any other state matches no branch and does nothing.
        viewModel.getAuthState().observe(viewLifecycleOwner) { result ->
            when (result) {
                is AuthState.Result -> {
                    LoadingDialog.dismiss()

                    if (result.isSuccess) {
                        registrationActivity.getRegistrationData().setPassword(passwordET.text.toString())
                        registrationActivity.onPasswordSet()
                    } else {
                        var msg = result.response?.message
                        // A non-empty server message is replaced by the fixed format-error text.
                        // Only a missing or empty message falls back to the generic error.
                        msg = if(msg.isNullOrEmpty()) {
                            getString(R.string.error_something_went_wrong)
                        } else {
                            getString(R.string.register_password_format_error)
                        }
                        Toaster.show(requireContext(), msg, Toaster.Status.FAILED)

                    }
                }
            }
        }

        LocationOffset.offsetViews(
            passwordET,
        )
    }

    private fun setupListeners() {
        nextBTN.onClick { submitPassword() }
        backBTN.onClick { requireActivity().finish() }
        // The strength is recomputed on every text change.
        passwordET.onTextChange { s, _, _, _ ->
            updatePasswordStrength(s.toString())
        }
    }

    // Non-empty text animates the bar to the strength's progress and tints the bar and label in
    // the strength's color. Empty text hides the label, sets the bar to 0 at once without
    // animation and tints it transparent.
    private fun updatePasswordStrength(s: String) {
        if(s.isNotEmpty()) {
            val strength = PasswordStrength.fromPassword(s)
            Logger.log("general", "passwordStrength:: ${strength.progress}")
            animateProgress(strength.progress)

            // SRC_IN recolors the drawable's visible pixels with the strength color while keeping
            // its shape.
            progressPasswordChecker.progressDrawable.colorFilter = PorterDuffColorFilter(strength.color, PorterDuff.Mode.SRC_IN)

            passwordCheckerTXT.visibility = View.VISIBLE
            passwordCheckerTXT.text = resources.getString(strength.msg)
            passwordCheckerTXT.setTextColor(strength.color)
        } else {
            passwordCheckerTXT.visibility = View.GONE

            progressPasswordChecker.progress = 0
            progressPasswordChecker.progressDrawable.colorFilter = PorterDuffColorFilter(Color.TRANSPARENT, PorterDuff.Mode.SRC_IN)
        }
    }

    private fun animateProgress(value: Int) {
        // Animates the "progress" property from its current value to the new one through the bar's
        // setter, over 300 ms and slowing near the end.
        val animation: ObjectAnimator = ObjectAnimator.ofInt(progressPasswordChecker, "progress", value)
        animation.duration = 300 // in milliseconds
        animation.interpolator = DecelerateInterpolator()
        animation.start()
    }

    private fun submitPassword() {
        // The length check comes before the connectivity check. For example, a 5-character entry
        // gets the minimum-length toast and no request is sent.
        if (passwordET.text.toString().length >= 6) {
            if (Connectivity.isOnline(requireContext())) {
                LoadingDialog.show(context, getString(R.string.loading_validating_label), false)
                // The dialog can be dismissed by the user, and the observer also dismisses it when
                // a result arrives.
                LoadingDialog.setCancelable(true)
                viewModel.submitPassword(passwordET.text.toString().trim())
            } else {
                Toaster.show(requireContext(), getString(R.string.error_no_internet_connection), Toaster.Status.FAILED)
            }
        } else {
            Toaster.show(requireContext(), getString(R.string.register_password_minimum_error), Toaster.Status.FAILED)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Called after the view is torn down, when the observer tied to viewLifecycleOwner no
        // longer receives results.
        viewModel.reset()
    }

    companion object {
        private const val TAG = "RegisterPasswordFragment"
    }
}
