package common

import o.ToastNames

// The toast banner (o.CustomToast) under the name this package's passcode screen uses.
object StatusMessage : ToastNames() {
    enum class Status { SUCCESS, FAILED }
}
