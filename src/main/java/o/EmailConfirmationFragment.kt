/*
 * Runs the email confirmation screen, where the user enters a one-time code, submits it or
 * requests another. onViewCreated binds the layout, then wires the buttons and code listener,
 * fills in the message and subscribes to the view model, all through one shared binding. The OTP
 * navigation argument feeds both the view model and the email shown in the message. A successful
 * state shows a saved dialog carrying an action that navigates to the success destination.
 */
package o

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.EmailConfirmationViewModel
import com.belsarel.commons.model.UserInfo
import com.belsarel.profile.R
import lib.setOnSingleClickListener

class EmailConfirmationFragment : BaseViewModelFragment<EmailConfirmationViewModel>(R.layout.profile_fragment_email_confirmation) {
    override val viewModel by viewModels<EmailConfirmationViewModel>()
    private val args: EmailConfirmationFragmentArgs by navArgs()
    /**
     * Null until onViewCreated binds the view; every helper returns early or does nothing while it
     * is null.
     */
    private var binding: ProfileEmailConfirmationBinding? = null

    override fun onUserInfo(userInfo: UserInfo) {}

    override fun onSaved() {}

    /**
     * The binding has to be assigned first, since each following call reads it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = ProfileEmailConfirmationBinding.bind(view)
        setupButtons()
        setupOtpListener()
        updateMessage()
        observeState()
    }

    private fun observeState() {
        val binding = this.binding ?: return
        // Handed to the view model before the observers attach; fromBundle only builds the
        // arguments when this value is present and non-null.
        viewModel.onOtpReceived(args.getOtp()!!)
        viewModel.timerText.observe(viewLifecycleOwner) { timer ->
            if (timer.isNotEmpty()) {
                binding.resendButton.isEnabled = false
                binding.resendButton.text = getString(R.string.profile_email_confirmation_resend_countdown, timer)
            } else {
                binding.resendButton.text = getString(R.string.profile_email_confirmation_resend)
                binding.resendButton.isEnabled = true
            }
        }
        viewModel.state.observeResource(viewLifecycleOwner) { isSuccess, _, errorMessage, _ ->
            if (isSuccess == true) {
                SuccessDialog.show(
                    childFragmentManager,
                    getString(R.string.profile_common_saved),
                    NavigateNextAction(this),
                )
            } else {
                ErrorDialog.show(
                    fragmentManager = childFragmentManager,
                    message = errorMessage ?: getString(R.string.profile_email_confirmation_invalid_passcode),
                )
            }
        }
    }

    private fun updateMessage() {
        val binding = this.binding ?: return
        binding.messageText.text = getString(R.string.profile_email_confirmation_message, args.getOtp()!!.emailBeingVerified)
    }

    private fun setupButtons() {
        this.binding?.apply {
            toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }
            nextButton.setOnSingleClickListener {
                viewModel.submitCode(otpView.getOtp().orEmpty())
            }
            resendButton.setOnSingleClickListener {
                viewModel.resendOtp()
            }
        }
    }

    private fun setupOtpListener() {
        this.binding?.otpView?.setOtpListener(EmailConfirmationOtpListener(binding!!))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /** After the saved notice: on to the flow's success step. */
        private class NavigateNextAction(private val fragment: EmailConfirmationFragment) : () -> Unit {
            override fun invoke() = fragment.findNavController().navigate(EmailConfirmationDirections.actionToSuccess())
        }
    }
}
