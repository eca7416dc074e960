package o

/** Turns the email code screen's Next on once four characters are entered. */
class EmailConfirmationOtpListener(private val binding: ProfileEmailConfirmationBinding) : OtpCallback {
    override fun onOtpChanged() {
        val otp = binding.otpView.getOtp()
        binding.nextButton.isEnabled = !otp.isNullOrEmpty() && otp.length == 4
    }

    override fun onOtpEntered(otp: String) {
    }
}
