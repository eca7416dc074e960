package common

import android.content.Context

// The app's one loading dialog (o.LoadingDialog) under the names and calls the mall's screens use.

object GlobalProgressDialog {
    fun openGlobalProgressDialog(context: Context, message: String) = o.LoadingDialog.show(context, message)

    fun dismissGlobalProgressDialog() = o.LoadingDialog.dismiss()
}

object CustomLoadingDialog {
    fun showCustomLoadingDialog(context: Context, message: String, cancelable: Boolean, style: Int) =
        o.LoadingDialog.show(context, message, cancelable, style)

    fun updateCustomLoadingDialog(message: String) = o.LoadingDialog.setMessage(message)

    fun dismissCustomLoadingDialog() = o.LoadingDialog.dismiss()
}

object ProgressBarDialog {
    fun showProgressBarDialog(context: Context, message: String) = o.LoadingDialog.show(context, message)

    fun dismissProgressBarDialog() = o.LoadingDialog.dismiss()
}
