package o

import android.content.Context

/** The app's loading dialog (o.LoadingDialog) under the calls the product review screen makes while it uploads. */
object ProgressDialogHelper {
    fun showProgressDialog(context: Context?, message: String?, cancelable: Boolean, style: Int) =
        LoadingDialog.show(context, message, cancelable, style)

    fun setProgressMessage(message: String?) = LoadingDialog.setMessage(message)

    fun dismissProgressDialog() = LoadingDialog.dismiss()
}
