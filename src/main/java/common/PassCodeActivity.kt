package common

// The wallet passcode screens' host under the name this package's passcode screen casts its context to.
typealias PassCodeActivity = o.WalletPasscodeActivity
