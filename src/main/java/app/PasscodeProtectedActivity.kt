package app

/** Marks a screen that may stay open only once the wallet passcode is verified: PassCodeDialog closes it when dismissed unverified. */
interface PasscodeProtectedActivity
