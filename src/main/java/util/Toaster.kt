package util

import o.ToastNames

// The toast banner (o.CustomToast) under the name the shop screens import from this package.
object Toaster : ToastNames() {
    enum class Type { SUCCESS, FAILED }
}
