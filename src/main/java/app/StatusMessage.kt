package app

import o.ToastNames

// The toast banner (o.CustomToast) under the name the wallet QR and golden-gem screens use.
object StatusMessage : ToastNames() {
    enum class Type { SUCCESS, FAILED }
}
