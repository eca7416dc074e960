/*
 * Shows the code-entry screen for confirming a new phone number. It seeds
 * PhoneConfirmationViewModel with the Otp from the navigation arguments, then wires the code
 * input, the buttons and two observers to it. The view model's remainingTime string drives the
 * resend button. Its state resource chooses between a success dialog that leads on to the next
 * destination and an error dialog. The binding is assigned in onViewCreated, and every setup
 * method returns early while it is null, so they only work after bind.
 */
package o

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.belsarel.commons.model.UserInfo
import com.belsarel.profile.R

internal class PhoneConfirmationFragment : BaseViewModelFragment<PhoneConfirmationViewModel>(R.layout.profile_fragment_phone_confirmation) {
    private var binding: PhoneConfirmationBinding? = null
    override val viewModel: PhoneConfirmationViewModel by viewModels()

    private val args by navArgs<PhoneConfirmationArgs>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The navigation-argument OTP is handed only to a fresh view model (its countdown has not
        // run yet), before any observer is attached.
        if (viewModel.remainingTime.value == null) viewModel.updateOtp(args.otp)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = PhoneConfirmationBinding.bind(view)
        setupListeners()
        setupOtpInput()
        showPhoneMessage()
        // Observers are attached last, after the views they update have been configured.
        observeViewModel()
    }

    private fun observeViewModel() {
        val binding = binding ?: return
        // A non-empty countdown string disables the resend button and shows the time. An empty one
        // restores the plain label and enables the button.
        viewModel.remainingTime.observe(viewLifecycleOwner) { timer ->
            if (timer.isNotEmpty()) {
                binding.resendButton.isEnabled = false
                binding.resendButton.text =
                    getString(R.string.profile_email_confirmation_resend_countdown, timer)
            } else {
                binding.resendButton.text =
                    getString(R.string.profile_email_confirmation_resend)
                binding.resendButton.isEnabled = true
            }
        }
        // Anything other than verified == true, including null, counts as a failure. A missing
        // message falls back to the invalid-passcode text.
        viewModel.state.observeResource(viewLifecycleOwner) { verified, _, message, _ ->
            if (verified == true) {
                SuccessDialog.show(
                    childFragmentManager,
                    getString(R.string.profile_common_saved)
                ) { navigateToNext() }
            } else {
                ErrorDialog.show(
                    childFragmentManager,
                    message = message ?: getString(R.string.profile_phone_confirmation_invalid_passcode)
                )
            }
        }
    }

    private fun setupOtpInput() {
        val binding = binding ?: return
        binding.otpInput.setOtpListener(OtpListener(binding))
    }

    private fun showPhoneMessage() {
        val binding = binding ?: return
        // The message names the number from the navigation-argument Otp, not from the view model.
        binding.message.text = getString(
            R.string.profile_phone_confirmation_message,
            args.otp.numberBeingVerified
        )
    }

    private fun setupListeners() {
        val binding = binding ?: return
        binding.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }
        binding.nextButton.setOnSingleClick {
            // A null code is sent as an empty string, which leaves the check to the view model.
            viewModel.verifyCode(binding.otpInput.otp ?: "")
        }
        binding.resendButton.setOnSingleClick {
            viewModel.resendOtp()
        }
    }

    /** After the saved notice: on to the flow's first step. */
    private fun navigateToNext() = findNavController().navigate(PhoneConfirmationFragmentDirections.actionOne())

    override fun onSaved() {
    }

    override fun onUserInfo(userInfo: UserInfo) {
    }

    /**
     * Holds the binding directly so it can toggle the next button as digits are typed.
     */
    private class OtpListener(private val binding: PhoneConfirmationBinding) : OtpCallback {
        override fun onOtpChanged() {
            val otp = binding.otpInput.otp
            // Next is enabled only for exactly four characters, e.g. "123" keeps it disabled and
            // "1234" enables it.
            binding.nextButton.isEnabled = !otp.isNullOrEmpty() && otp.length == 4
        }

        override fun onOtpEntered(otp: String) {
        }
    }

    companion object
}
