package o

// The wallet passcode screens' host under the name this package's passcode reset casts its context to.
typealias PassCodeActivity = WalletPasscodeActivity
