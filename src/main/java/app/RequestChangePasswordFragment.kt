/*
 * Runs the screen where the user picks whether a change-password one-time code goes to their phone
 * or to their email address. initViews sets the title and screen tracking, sets the first radio
 * choice from what the view model reports as unavailable, and attaches both observers. Tapping
 * send reads the chosen contact from the view model and, when it is non-empty, shows a loading
 * dialog and calls requestChangePassword. The result observer closes that dialog and either passes
 * contact type, contact info, expiry time and request id to the host's OTP verification step or
 * shows a failure toast.
 */
package app

import android.widget.Button
import android.widget.RadioButton
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.createViewModelLazy
import lib.changeTextColor
import o.ChangePasswordResult
import o.RequestChangePasswordViewModel

class RequestChangePasswordFragment : BaseFragment() {

    companion object {
        val TAG = RequestChangePasswordFragment::class.java.simpleName

    }

    /**
     * The cast is deferred until first use, so the fragment must be attached to an
     * OnBoardingActivity before hostActivity is read; any other host throws ClassCastException.
     */
    private val activityLazy = lazy { requireActivity() as OnBoardingActivity }
    /**
     * The store producer returns this fragment's own ViewModelStore, so the view model belongs to
     * this fragment rather than being shared through the activity.
     */
    private val viewModelLazy = createViewModelLazy(
        viewModelClass = RequestChangePasswordViewModel::class,
        storeProducer = { viewModelStore },
    )

    private val hostActivity get() = activityLazy.value
    private val viewModel get() = viewModelLazy.value

    override fun initViews() {
        super.initViews()
        hostActivity.setTitle(getString(com.belsarel.R.string.change_password_title))
        ScreenTracker.trackScreen(this, ScreenEvent.REQUEST_CHANGE_PASSWORD)
        setupRadioButtons()
        // Must come after setupRadioButtons, because isContactChosen reads the checked state that
        // setup has just applied.
        viewModel.setContactChosen(isContactChosen())
        observeState()
        observeSendEnabled()
    }

    private fun setupRadioButtons() {
        // A button starts checked only when it is the single available contact; if both contacts
        // are available, or both unavailable, neither is checked and the user must choose.
        requireView().findViewById<RadioButton>(com.belsarel.R.id.emailAddressRadioButton)
            .isChecked =
            !viewModel.isEmailUnavailable() && viewModel.isPhoneUnavailable()
        requireView().findViewById<RadioButton>(com.belsarel.R.id.phoneNumberRadioButton)
            .isChecked =
            !viewModel.isPhoneUnavailable() && viewModel.isEmailUnavailable()

        updateMobileMessage()
        updateEmailMessage()

        requireView().findViewById<Button>(com.belsarel.R.id.sendButton).onClick {
            // getContactInfo receives whether the phone option is checked, so with neither option
            // checked it is called with false.
            val savedEmailAddress = viewModel.getContactInfo(
                requireView().findViewById<RadioButton>(com.belsarel.R.id.phoneNumberRadioButton).isChecked
            )
            Logger.getInstance().log(
                TAG,
                "onValuePassed:  $savedEmailAddress"
            )
            // An empty contact string means nothing is sent and no dialog appears; the tap has no
            // visible effect.
            if (savedEmailAddress.isNotEmpty()) {
                submit(
                    sendOtpSMS = requireView().findViewById<RadioButton>(com.belsarel.R.id.phoneNumberRadioButton).isChecked,
                    contactInfo = savedEmailAddress
                )
            }
        }

        // The listeners are attached after the initial isChecked assignments above, so those
        // assignments do not call setContactChosen; initViews reports that first state itself.
        requireView().findViewById<RadioButton>(com.belsarel.R.id.phoneNumberRadioButton)
            .setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    requireView().findViewById<RadioButton>(com.belsarel.R.id.emailAddressRadioButton)
                        .isChecked = false
                    // Once either option is checked the view model is told a contact is chosen;
                    // nothing in this fragment sets it back to false.
                    viewModel.setContactChosen(true)
                }
            }

        requireView().findViewById<RadioButton>(com.belsarel.R.id.emailAddressRadioButton)
            .setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    requireView().findViewById<RadioButton>(com.belsarel.R.id.phoneNumberRadioButton)
                        .isChecked = false
                    viewModel.setContactChosen(true)
                }
            }
    }

    private fun updateMobileMessage() {
        // An unavailable phone disables its option and greys both the message and the title;
        // otherwise the message is built from the number's display text, and a null is passed as
        // the format argument if user info or the phone number is missing.
        if (viewModel.isPhoneUnavailable()) {
            requireView().findViewById<RadioButton>(com.belsarel.R.id.phoneNumberRadioButton).isEnabled =
                false
            requireView().findViewById<TextView>(com.belsarel.R.id.mobileNumberMessageTextView).text =
                getString(com.belsarel.R.string.change_password_mobile_phone_unavailable_msg)
            requireView().findViewById<TextView>(com.belsarel.R.id.mobileNumberMessageTextView)
                .changeTextColor(
                    ContextCompat.getColor(requireContext(), com.belsarel.R.color.gray_5)
                )
            requireView().findViewById<TextView>(com.belsarel.R.id.mobileNumberTitleTextView)
                .changeTextColor(
                    ContextCompat.getColor(requireContext(), com.belsarel.R.color.gray_5)
                )
        } else {
            requireView().findViewById<RadioButton>(com.belsarel.R.id.phoneNumberRadioButton).isEnabled =
                true
            requireView().findViewById<TextView>(com.belsarel.R.id.mobileNumberMessageTextView).text =
                getString(
                    com.belsarel.R.string.change_password_mobile_phone_msg,
                    viewModel.getUserInfo()?.phoneNumber?.toDisplayText()
                )
            requireView().findViewById<TextView>(com.belsarel.R.id.mobileNumberMessageTextView)
                .changeTextColor(
                    ContextCompat.getColor(requireContext(), com.belsarel.R.color.gray_4)
                )
            requireView().findViewById<TextView>(com.belsarel.R.id.mobileNumberTitleTextView)
                .changeTextColor(
                    ContextCompat.getColor(requireContext(), android.R.color.black)
                )
        }
    }

    private fun updateEmailMessage() {
        // Mirrors updateMobileMessage for the email option, using the email address's display text
        // and the email title and message views.
        if (viewModel.isEmailUnavailable()) {
            requireView().findViewById<RadioButton>(com.belsarel.R.id.emailAddressRadioButton).isEnabled =
                false
            requireView().findViewById<TextView>(com.belsarel.R.id.emailMessageTextView).text =
                getString(com.belsarel.R.string.change_password_email_unavailabl_msg)
            requireView().findViewById<TextView>(com.belsarel.R.id.emailMessageTextView)
                .changeTextColor(
                    ContextCompat.getColor(requireContext(), com.belsarel.R.color.gray_5)
                )
            requireView().findViewById<TextView>(com.belsarel.R.id.emailTitleTextView)
                .changeTextColor(
                    ContextCompat.getColor(requireContext(), com.belsarel.R.color.gray_5)
                )
        } else {
            requireView().findViewById<RadioButton>(com.belsarel.R.id.emailAddressRadioButton).isEnabled =
                true
            requireView().findViewById<TextView>(com.belsarel.R.id.emailMessageTextView).text =
                getString(
                    com.belsarel.R.string.change_password_email_msg,
                    viewModel.getUserInfo()?.emailAddress?.toDisplayText()
                )
            requireView().findViewById<TextView>(com.belsarel.R.id.emailMessageTextView)
                .changeTextColor(
                    ContextCompat.getColor(requireContext(), com.belsarel.R.color.gray_4)
                )
            requireView().findViewById<TextView>(com.belsarel.R.id.emailTitleTextView)
                .changeTextColor(
                    ContextCompat.getColor(requireContext(), android.R.color.black)
                )
        }
    }

    /**
     * True when either option is checked; on a fresh screen it is false when both contacts are
     * available or both are unavailable.
     */
    private fun isContactChosen() =
        requireView().findViewById<RadioButton>(com.belsarel.R.id.phoneNumberRadioButton).isChecked ||
                requireView().findViewById<RadioButton>(com.belsarel.R.id.emailAddressRadioButton).isChecked

    private fun submit(sendOtpSMS: Boolean, contactInfo: String) {
        // The dialog shown here is dismissed only by the result observer, and only when a result
        // carrying ChangePasswordResult.Data arrives.
        LoadingDialog.show(
            requireContext(),
            getString(com.belsarel.R.string.loading_validating_label),
            false
        )
        LoadingDialog.setIndeterminate(true)
        viewModel.requestChangePassword(
            sendOtpSMS,
            contactInfo
        )
    }

    private fun observeState() {
        // Only results whose data is ChangePasswordResult.Data are handled; the dialog is
        // dismissed before the status is examined.
        viewModel.result.observe(viewLifecycleOwner) { state ->
            if (state.data is ChangePasswordResult.Data) {
                LoadingDialog.dismiss()
                // Comparing with true sends any status that is not true, including a possible
                // null, to the failure toast, which falls back to a generic message when the
                // result has none.
                if (state.status == true) {
                    // A successful status with a null payload only dismisses the dialog and leaves
                    // the user on this screen.
                    state.data.data
                        ?.let {
                            // Contact type and info are read again from the phone button here, so
                            // they reflect its state when the result arrives rather than when send
                            // was tapped.
                            hostActivity.showOtpVerification(
                                viewModel.getContactType(
                                    requireView().findViewById<RadioButton>(com.belsarel.R.id.phoneNumberRadioButton).isChecked
                                ),
                                viewModel.getContactInfo(
                                    requireView().findViewById<RadioButton>(com.belsarel.R.id.phoneNumberRadioButton).isChecked
                                ),
                                it.expiryTime,
                                it.requestId
                            )
                            Logger.debug(
                                TAG,
                                "RequestChangePasswordState data :: $it"
                            )
                        }
                } else {
                    StatusToast.show(
                        requireContext(),
                        state.message
                            ?: getString(com.belsarel.R.string.error_something_went_wrong),
                        StatusToast.Type.FAILED
                    )
                }
            }
        }
    }

    private fun observeSendEnabled() {
        // Both isEnabled and isClickable follow the sending value, so the button is disabled and
        // unclickable together.
        viewModel.sending.observe(viewLifecycleOwner) { isEnabled ->
            requireView().findViewById<Button>(com.belsarel.R.id.sendButton).isEnabled =
                isEnabled
            requireView().findViewById<Button>(com.belsarel.R.id.sendButton).isClickable =
                isEnabled
        }
    }

    override fun getLayoutId(): Int {
        return com.belsarel.R.layout.fragment_request_change_password
    }

}
