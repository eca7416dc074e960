/*
 * Handles the result of a profile picture upload for ChooseAvatarDialog. It logs the response and
 * dismisses the loading dialog, then shows a success or failure toast. On success it hands the new
 * picture URL to the dialog and refreshes it.
 */
package o

import com.belsarel.R
import com.belsarel.core_lib.service.repository.account.ChangeAvatarResponse

class AvatarUploadCallback(private val fragment: ChooseAvatarDialog) :
    (Boolean, ChangeAvatarResponse?) -> Unit {

    override fun invoke(succeed: Boolean, response: ChangeAvatarResponse?) {
        AppLog.log("general", "avatarResponse : $response")
        LoadingDialog.dismiss()
        if (succeed) {
            Toaster.show(
                context = fragment.hostContext,
                message = if (fragment.isProfile) fragment.getString(R.string.profile_picture_changed) else response?.message,
                status = Toaster.Status.SUCCESS
            )
            // A missing data object or URL becomes an empty string, not null.
            fragment.updateAvatarUrl(response?.data?.profilePictureUrl.orEmpty())
            fragment.refresh()
        } else {
            Toaster.show(
                context = fragment.hostContext,
                message = response?.message,
                status = Toaster.Status.FAILED
            )
        }
    }

}
