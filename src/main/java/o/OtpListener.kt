package o

/** What the code step's field tells its watcher (o.OtpTextWatcher): each change, and a full code entered. */
interface OtpListener {
    fun onInteraction()

    fun onOtpComplete(otp: String)
}
