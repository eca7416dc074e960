/*
 * Handles the result of reloading the user after a contact change. The loading dialog is dismissed
 * either way; success passes the fragment's contactValue to the email callback, shows the given
 * message and finishes the host AccountActivity, while failure shows a generic error.
 */
package o

import com.belsarel.R
import com.belsarel.core_lib.model.User
import o.ToastHelper.ToastType

internal class ContactChangeCallback(
    private val fragment: ForgotPasswordOtpCodeFragment,
    private val message: String
) : (Boolean, User) -> Unit {
    override fun invoke(success: Boolean, user: User) {
        LoadingDialog.dismiss()

        if (success) {
            ResultCodeHolder.emailCallback?.invoke(fragment.contactValue)

            ToastHelper.show(fragment.requireContext(), message, ToastType.SUCCESS)

            (fragment.context as AccountActivity).finish()
        } else {
            ToastHelper.show(
                fragment.requireContext(),
                fragment.getString(R.string.error_something_went_wrong),
                ToastType.FAILED
            )
        }
    }
}
