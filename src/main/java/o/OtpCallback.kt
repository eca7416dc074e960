package o

/** What a code field tells its screen: the code changed, or a full code was entered. */
interface OtpCallback {
    fun onOtpChanged()

    fun onOtpEntered(otp: String)
}
