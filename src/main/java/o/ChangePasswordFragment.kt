/*
 * A fragment screen for changing the account password. onCreate copies the phone-or-email flag,
 * the account value and the signed token from the fragment arguments into SettingsViewModel.
 * onViewReady then sets the host activity's title and submit button, adds strength feedback,
 * show/hide toggles and the result observer. Submitting compares the trimmed new and confirm
 * entries, shows a loading dialog and calls changePassword. The observed blockResult closes the
 * dialog and either clears the host back stack and notifies the host, or shows an error toast.
 */
package o

import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.viewModels
import com.google.android.material.textfield.TextInputEditText
import com.belsarel.R
import com.belsarel.android.settings.viewmodel.SettingsViewModel

class ChangePasswordFragment : BaseFragment() {

    /**
     * Resolved lazily because requireContext() only works once the fragment is attached. The host
     * must be a SettingsActivity, or the cast throws.
     */
    private val hostActivity by lazy {
        requireContext() as SettingsActivity
    }
    /**
     * viewModels() scopes this view model to the fragment itself, so the values set in onCreate
     * live only as long as this fragment.
     */
    private val viewModel: SettingsViewModel by viewModels()

    override fun getLayoutId(): Int {
        return R.layout.fragment_change_password
    }

    companion object {
        private const val TAG = "ChangePasswordFragment"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With no arguments bundle the view model fields are left as they are; a missing string
        // key becomes an empty string rather than null.
        arguments?.let { args ->
            viewModel.usePhoneNumber = args.getBoolean("EXTRA_IS_PHONE_SELECTED")
            viewModel.account = args.getString("EXTRA_PHONE_OR_EMAIL_VALUE") ?: ""
            viewModel.signedToken = args.getString("EXTRA_SIGNED_TOKEN") ?: ""
        }

    }

    /**
     * The host submit listener is registered inside setupVisibilityToggles, so that call is what
     * makes the submit button shown here act.
     */
    override fun onViewReady() {
        hostActivity.setTitle(getString(R.string.title_change_password))
        ScreenConfig.setup(this, ScreenType.CHANGE_PASSWORD)
        hostActivity.showSubmitButton(true)
        setupPasswordWatchers()
        setupVisibilityToggles()
        setupCallbacks()
        InputHelper.setupInputs(
            requireView().findViewById<TextInputEditText>(R.id.currentPasswordET),
            requireView().findViewById<TextInputEditText>(R.id.newPasswordET),
            requireView().findViewById<TextInputEditText>(R.id.confirmPasswordET)
        )
    }

    private fun setupPasswordWatchers() {
        // Both watchers drive the same label, so it rates whichever field was edited last; typing
        // in the confirm field replaces the rating of the new password.
        TextChangeHelper.onTextChanged(requireView().findViewById<TextInputEditText>(R.id.newPasswordET)) { text, _, _, _ ->
            validatePasswordStrength(text.toString())
        }
        TextChangeHelper.onTextChanged(requireView().findViewById<TextInputEditText>(R.id.confirmPasswordET)) { text, _, _, _ ->
            validatePasswordStrength(text.toString())
        }
    }

    private fun validatePasswordStrength(password: String) {
            // Empty text hides the label instead of rating an empty password.
            if (password.isNotEmpty()) {

                // The strength result supplies progress, which is only logged, plus a string
                // resource and a colour for the label.
                PasswordStrength.fromPassword(password).apply {
                    AppLogger.log(
                        TAG, "passwordStrength:: $progress"
                    )

                    requireView().findViewById<TextView>(R.id.passwordCheckerTXT).visibility = View.VISIBLE

                    requireView().findViewById<TextView>(R.id.passwordCheckerTXT).text =
                        getString(msg)

                    requireView().findViewById<TextView>(R.id.passwordCheckerTXT).setTextColor(this.color)

                }
            } else {
                requireView().findViewById<TextView>(R.id.passwordCheckerTXT).visibility = View.GONE
            }
        }

    private fun setupVisibilityToggles() {
        // Current password toggle
        ClickHelper.setOnClick(requireView().findViewById<ImageView>(R.id.currentShowBTN)) {
            togglePasswordVisibility(requireView().findViewById<TextInputEditText>(R.id.currentPasswordET), requireView().findViewById<ImageView>(R.id.currentShowBTN))
        }

        // New password toggle
        ClickHelper.setOnClick(requireView().findViewById<ImageView>(R.id.newShowBTN)) {
            togglePasswordVisibility(requireView().findViewById<TextInputEditText>(R.id.newPasswordET), requireView().findViewById<ImageView>(R.id.newShowBTN))
        }

        // Confirm password toggle
        ClickHelper.setOnClick(requireView().findViewById<ImageView>(R.id.confirmShowBTN)) {
            togglePasswordVisibility(requireView().findViewById<TextInputEditText>(R.id.confirmPasswordET), requireView().findViewById<ImageView>(R.id.confirmShowBTN))
        }

        hostActivity.setOnSubmitClickListener {
            submitPasswordChange()
        }
    }

    /**
     * isSelected serves as the masked flag: true means PasswordTransformationMethod is active.
     * Starting from the default false, the first tap masks the text and shows the hide icon.
     */
    private fun togglePasswordVisibility(input: TextInputEditText, view: ImageView) = with(input) {
        if (isSelected) {
            transformationMethod = HideReturnsTransformationMethod.getInstance()
            isSelected = false

            view.setImageResource(R.drawable.icon_password_show)
        } else {
            transformationMethod = PasswordTransformationMethod.getInstance()
            isSelected = true

            view.setImageResource(R.drawable.icon_password_hide)
        }
        // Puts the cursor back at the end of the text after the transformation method is swapped.
        setSelection(length())
    }

    private fun submitPasswordChange() {
        requireView().findViewById<TextView>(R.id.passwordCheckerTXT).visibility = View.GONE
        KeyboardHelper.hideKeyboard(this, requireView().findViewById<TextInputEditText>(R.id.confirmPasswordET))

        // Values are trimmed before comparing and sending, so "abc " and "abc" count as a match
        // and "abc" is what the view model receives.
        val currentPassword = requireView().findViewById<TextInputEditText>(R.id.currentPasswordET).text.toString().trim()
        val newPassword = requireView().findViewById<TextInputEditText>(R.id.newPasswordET).text.toString().trim()
        val confirmPassword = requireView().findViewById<TextInputEditText>(R.id.confirmPasswordET).text.toString().trim()

        // Equality is the only check done here: two blank fields match and are sent, and the
        // current password is not checked at all.
        if (newPassword == confirmPassword) {
            LoadingDialog.show(
                requireContext(),
                getString(R.string.loading_validating_label),
                false
            )
            // setCancelable runs after show, on the dialog that show just opened.
            LoadingDialog.setCancelable(true)

            viewModel.changePassword(
                currentPassword,
                newPassword,
                confirmPassword
            )
        } else {
            ToastHelper.show(
                requireContext(),
                getString(R.string.error_wrong_password),
                ToastHelper.Type.FAILED
            )
        }
    }

    private fun setupCallbacks() {
        // Bound to viewLifecycleOwner, so the observer stops when the view is destroyed; every
        // emission closes the loading dialog first.
        viewModel.blockResult.observe(viewLifecycleOwner) { callback ->
            LoadingDialog.dismiss()
            when (callback) {
                is SettingsResult.PasswordChanged -> {
                    // Only an explicit true status counts as success; a null response or null
                    // status goes to the failure branch.
                    if (callback.response?.status == true) {
                        // Passing null with POP_BACK_STACK_INCLUSIVE pops every entry on the
                        // host's back stack, not only this fragment.
                        hostActivity.supportFragmentManager.popBackStack(
                            null,
                            androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE
                        )
                        hostActivity.onPasswordChanged()

                        // response is known to be non-null here because status == true could only
                        // hold on a non-null response.
                        ToastHelper.show(
                            requireContext(),
                            callback.response.message,
                            ToastHelper.Type.SUCCESS
                        )
                    } else {
                        // Falls back to the generic error string when the response or its message
                        // is null.
                        ToastHelper.show(
                            requireContext(),
                            callback.response?.message
                                ?: getString(R.string.something_went_wrong_error_message),
                            ToastHelper.Type.FAILED
                        )
                    }
                }
            }
        }
    }

    /**
     * Only delegates to the base class; views are looked up through requireView when needed, so no
     * view references are held that would need clearing.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
