package o

/** What the passcode reset by password tells the screen that hosts it (WalletPasscodeActivity). */
interface PassCodeHost {
    fun setTitle(title: CharSequence?)

    fun onResetSuccess()
}
