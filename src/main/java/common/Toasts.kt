package common

import o.ToastNames

// The toast banner (o.CustomToast) under the names the shop screens import from this package.
object ToastHelper : ToastNames() {
    enum class ToastType { SUCCESS, FAILED }
}

object StatusToast : ToastNames() {
    enum class ToastType { SUCCESS, FAILED }
}
