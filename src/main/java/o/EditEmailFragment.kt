/*
 * Screen for changing an email address: it binds the layout, pushes every edit of the current and
 * new email fields into EditEmailViewModel, and enables the save action only while the view model
 * reports the change as valid. Tapping save asks the view model to submit. The view model's OTP
 * state then either navigates to the OTP step with the returned OTP or shows a message dialog.
 * onViewCreated must bind the view before the setup methods run, because each of them does nothing
 * while binding is null.
 */
package o

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.belsarel.commons.repository.network.error.ErrorResponse
import com.belsarel.profile.R
import com.belsarel.profile.data.model.Otp

class EditEmailFragment : BaseFragment(R.layout.profile_fragment_edit_email) {

    protected val viewModel: EditEmailViewModel by viewModels()
    /**
     * Stays null until onViewCreated; every helper goes through binding?.let, so calling one
     * earlier has no effect.
     */
    private var binding: ProfileFragmentEditEmailBinding? = null

    /**
     * The OTP that has already led to the OTP step, so that it is not acted on again when the view is recreated.
     */
    private var handledOtp: Otp? = null

    fun getViewModel(): BaseViewModel {
        return viewModel
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must come before the three setup calls, which read binding.
        binding = ProfileFragmentEditEmailBinding.bind(view)
        setupActions()
        setupEmailWatchers()
        observeViewModel()
    }

    private fun observeViewModel() {
        // The emitted value is ignored; any emission just re-evaluates the save button.
        viewModel.validationTrigger().observe(viewLifecycleOwner) {
            updateSaveEnabled()
        }

        // Only otp and message are used; the success flag and error are not read here.
        observe(viewModel.otpState(), viewLifecycleOwner) {
                otp: Otp?,
                isSuccess: Boolean,
                message: String?,
                error: ErrorResponse? ->
            if (otp != null) {
                // Reference comparison: the same Otp object delivered again is skipped, but a new
                // instance navigates even if its contents are equal.
                if (otp !== handledOtp) {
                    handledOtp = otp
                    findNavController().navigate(EmailFragmentDirections.toOtp(otp))
                }
            } else {
                // A null message is shown as an empty string.
                MessageDialog.show(childFragmentManager, message = message.orEmpty())
            }
        }
    }

    private fun updateSaveEnabled() {
        binding?.let {
            // Save is enabled exactly when isChangeEmailValid returns true at the moment of the
            // latest trigger.
            it.saveTextView.isEnabled = viewModel.isChangeEmailValid()
        }
    }

    private fun setupActions() {
        binding?.let {
            it.toolbar.setNavigationOnClickListener {
                // The toolbar's back arrow goes through the activity's normal back handling.
                requireActivity().onBackPressed()
            }
            it.saveTextView.onClick {
                // No result comes back here; the outcome arrives later through otpState.
                viewModel.submitEmailChange()
            }
        }
    }

    private fun setupEmailWatchers() {
        binding?.let {
            it.currentEmailEditText.addTextChangedListener(
                object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {
                    }

                    override fun afterTextChanged(s: Editable?) {
                        // Each edit sends the field's whole text; the other two callbacks are
                        // intentionally empty.
                        viewModel.setCurrentEmail(s.toString())
                    }
                }
            )
            it.newEmailEditText.addTextChangedListener(
                object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {
                    }

                    override fun afterTextChanged(s: Editable?) {
                        // Same pattern for the new email field.
                        viewModel.setNewEmail(s.toString())
                    }
                }
            )
        }
    }
}
