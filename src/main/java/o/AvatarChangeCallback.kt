/*
 * Handles the result of an avatar change request: it hides the loading indicator, then on success
 * shows a success toast, stores the returned picture URL and refreshes the screen; on failure it
 * shows the response message as a failed toast.
 */
package o

import com.belsarel.R
import com.belsarel.core_lib.service.repository.account.ChangeAvatarResponse

internal class AvatarChangeCallback(
    private val f: ProfileFragment
) : (Boolean, ChangeAvatarResponse?) -> Unit {

    override fun invoke(
        isSuccessful: Boolean,
        updateProfileResponse: ChangeAvatarResponse?,
    ) {
        LoadingIndicator.hide()

        if (isSuccessful) {
            // When isProfilePictureChanged is true the fixed resource string is shown; otherwise
            // the response message is shown, which may be null.
            val message = if (f.isProfilePictureChanged()) {
                f.getString(R.string.profile_picture_changed)
            } else {
                updateProfileResponse?.message
            }
            ToastMessage.show(
                f.hostActivity,
                message,
                ToastMessage.Status.SUCCESS
            )
            // A missing response, data or URL stores an empty string instead of null.
            f.setProfilePictureUrl(
                updateProfileResponse?.data?.profilePictureUrl ?: ""
            )
            f.refresh()
        } else {
            ToastMessage.show(
                f.hostActivity,
                updateProfileResponse?.message,
                ToastMessage.Status.FAILED
            )
        }
    }
}
