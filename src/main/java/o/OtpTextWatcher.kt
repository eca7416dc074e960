package o

/**
 * Enables the verify button once a complete 4-digit OTP has been entered.
 */
internal class OtpTextWatcher(private val binding: OtpVerificationBinding) :
    OtpListener {
    /**
     * Re-checked on each interaction, so removing a digit disables the button again; a null OTP
     * counts as incomplete.
     */
    override fun onInteraction() {
        binding.verifyButton.isEnabled = binding.otpView.otp?.length == 4
    }

    override fun onOtpComplete(otp: String) {
    }
}
