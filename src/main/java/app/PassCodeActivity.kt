package app

// The wallet passcode screens' host under the name this package's passcode screens cast their context to.
typealias PassCodeActivity = o.WalletPasscodeActivity
