package app

import o.ToastNames

// The toast banner (o.CustomToast) under the names this package's screens use.
object ToastMessage : ToastNames() {
    enum class Type { SUCCESS, FAILED }
}

object ToastHelper : ToastNames() {
    enum class Type { SUCCESS, FAILED }
    enum class Status { SUCCESS, FAILED }
    enum class ToastStatus { SUCCESS, FAILED }
    enum class ToastType { SUCCESS, FAILED }
}

object Toaster : ToastNames() {
    enum class Type { SUCCESS, FAILED }
    enum class Kind { SUCCESS, FAILED }
}

object ToastUtil : ToastNames() {
    enum class Type { SUCCESS, FAILED }
}

object StatusToast : ToastNames() {
    enum class Type { SUCCESS, FAILED }
}
