/*
 * Final step of a password reset: the screen takes a new password twice and, when both match,
 * sends it with identifier, otp and token to ChangePasswordViewModel. The isEmail check on
 * identifier picks the email or phone call. onViewReady wires the hints, text watchers, buttons
 * and the state observer. handleState finishes the host activity with RESULT_OK and a toast on
 * success; otherwise it shows an error dialog whose exit action finishes with RESULT_CANCELED.
 */
package app

import android.app.Activity
import androidx.fragment.app.viewModels
import com.belsarel.R
import kotlinx.android.synthetic.main.fragmet_forgot_password_change_password.*
import o.ConfirmationDialog
import o.InputHelper
import o.LoadingDialog
import o.TextChangeHelper

class ForgotPasswordChangeFragment : BaseFragment() {

    private val viewModel by viewModels<ChangePasswordViewModel>()
    /**
     * otp and token may stay null and are passed to the view model as they are.
     */
    var otp: String? = null
    var token: String? = null
    /**
     * Read only when continue is pressed, so the caller must set it before then; its isEmail
     * result decides which view model call is made.
     */
    var identifier = ""

    override fun getLayoutId() = R.layout.fragmet_forgot_password_change_password

    override fun onViewReady() {
        super.onViewReady()

        AppLogger.log("snow", "email or phone : $identifier")

        setHints()
        setupWatchers()
        setupActions()
        observeState()

        InputHelper.setupInputs(
            newPasswordET,
            confirmPasswordET
        )

        ScreenTracker.trackScreen(this, ScreenEvent.CHANGE_PASSWORD_INPUT)
    }

    private fun setHints() {
        newPasswordWrapper.hint = "New Password"
        confirmPasswordWrapper.hint = "Confirm New Password"
    }

    private fun setupWatchers() {
        // Each text change passes the field's current text to its wrapper's updateErrorText, so
        // the error shown follows the input as it is typed.
        TextChangeHelper.onTextChanged(newPasswordET) { text, _, _, _ -> newPasswordWrapper.updateErrorText(text.toString()) }
        TextChangeHelper.onTextChanged(confirmPasswordET) { text, _, _, _ -> confirmPasswordWrapper.updateErrorText(text.toString()) }
    }

    private fun observeState() {
        // Using viewLifecycleOwner ends the subscription with the view, so state is not delivered
        // to views that onDestroyView has torn down.
        viewModel.state.observe(viewLifecycleOwner) { state -> handleState(state) }
    }

    private fun handleState(state: ChangePasswordState) {
        // States that are not loaded, and other payload types, are ignored, and the loading dialog
        // stays on screen until a ChangedPasswordViewState arrives.
        if (state.isLoaded) {
            when (val viewState = state.payload) {
                is OnBoardingViewState.ChangedPasswordViewState -> {
                    LoadingDialog.dismiss()
                    val response = viewState.response
                    // status is compared with true, so a null response or a null or false status
                    // takes the error branch.
                    if (response != null && response.status == true) {
                        requireActivity().setResult(Activity.RESULT_OK)
                        requireActivity().finish()
                        ToastHelper.showToast(
                            requireContext(),
                            response.message ?: getString(R.string.something_went_wrong_error_message),
                            ToastHelper.ToastType.SUCCESS
                        )
                    } else ConfirmationDialog.create().apply {
                        setTitle(this@ForgotPasswordChangeFragment.getString(R.string.auth_error_occurred_title))
                        setMessage(response?.message ?: this@ForgotPasswordChangeFragment.getString(R.string.something_went_wrong_error_message))
                        setNegativeText(this@ForgotPasswordChangeFragment.getString(R.string.onboarding_exit_action))
                        // Acknowledging the error dialog finishes with RESULT_CANCELED, so the
                        // caller can tell failure apart from success.
                        setOnNegativeClick {
                            requireActivity().setResult(Activity.RESULT_CANCELED)
                            requireActivity().finish()
                        }
                    }.show(this@ForgotPasswordChangeFragment.childFragmentManager)
                }

                else -> Unit
            }
        }
    }

    private fun setupActions() {
        continueBTN.onClick { changePassword() }
        backBTN.onClick { requireActivity().onBackPressed() }
    }

    private fun changePassword() {
        val newPassword = newPasswordET.text.toString()
        val confirmPassword = confirmPasswordET.text.toString()
        // An exact string match, so "abc" and "abc " differ; because both are equal here, sending
        // confirmPassword is the same as sending newPassword.
        if (newPassword == confirmPassword) {
            newPasswordWrapper.isErrorEnabled = false
            confirmPasswordWrapper.isErrorEnabled = false

            // Not cancelable; only the ChangedPasswordViewState branch dismisses it.
            LoadingDialog.show(context, "Validating...", false)
            LoadingDialog.setIndeterminate(true)

            if (identifier.isEmail()) {
                AppLogger.log("snow", "email picked")
                viewModel.changeByEmail(identifier, confirmPassword, otp, token)
            } else {
                AppLogger.log("snow", "phone picked")
                viewModel.changeByPhone(identifier, confirmPassword, otp, token)
            }

        } else ToastHelper.showToast(requireContext(), "Password does not match.", ToastHelper.ToastType.FAILED)

    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.clear()
    }

   companion object{
       private const val TAG = "ForgotPasswordChangeFragment"
   }

}
