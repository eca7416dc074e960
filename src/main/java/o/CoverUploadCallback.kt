/*
 * Handles the result of a cover photo upload for ChooseAvatarDialog, with the same flow as the
 * avatar callback. It logs, dismisses the loading dialog and shows a toast.
 */
package o

import com.belsarel.R
import com.belsarel.core_lib.service.repository.account.ChangeAvatarResponse

class CoverUploadCallback(private val fragment: ChooseAvatarDialog) :
    (Boolean, ChangeAvatarResponse?) -> Unit {

    override fun invoke(succeed: Boolean, response: ChangeAvatarResponse?) {
        AppLog.log("general", "coverResponse : $response")
        LoadingDialog.dismiss()

        if (succeed) {
            Toaster.show(
                context = fragment.hostContext,
                message = if (fragment.isProfile) fragment.getString(R.string.profile_cover_changed) else response?.message,
                status = Toaster.Status.SUCCESS
            )
            // The cover URL, or an empty string if it is absent, is stored before the dialog
            // refreshes.
            fragment.updateCoverUrl(response?.data?.coverPhotoUrl.orEmpty())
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
