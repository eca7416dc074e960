package shared

import o.ToastNames

// The toast banner (o.CustomToast) under the name the shop screens import from this package.
object ToastHelper : ToastNames() {
    enum class ToastType { SUCCESS, FAILED }
}
