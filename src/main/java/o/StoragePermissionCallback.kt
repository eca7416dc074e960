/*
 * Reacts to the outcome of a storage permission request for ChooseAvatarDialog. On grant,
 * isProfilePicture picks which dialog method runs. A plain denial is only logged. A permanent
 * denial shows a long snackbar whose action continues the request.
 */
package o

import android.view.View
import com.google.android.material.snackbar.Snackbar
import com.belsarel.R
import de.hdodenhof.circleimageview.CircleImageView

class StoragePermissionCallback(
    private val isProfilePicture: Boolean,
    private val fragment: ChooseAvatarDialog
) : PermissionRequestBuilder.Listener {
    override fun onPermissionGranted() {
        AppLog.log("general", "Permission onPermissionGranted")
        // The branch depends only on isProfilePicture: true calls onStorageGranted, false calls
        // onStorageDenied.
        if (isProfilePicture)
            fragment.onStorageGranted()
        else
            fragment.onStorageDenied()
    }

    override fun onPermissionDenied(permissionRequest: PermissionRequest) {
        AppLog.log("general", "Permission onPermissionDenied")
    }

    override fun onPermanentlyDenied(permissionRequest: PermissionRequest) {
        AppLog.log("general", "Permission onPermanentlyDenied")
        Snackbar.make(
            fragment.requireView().findViewById<CircleImageView>(R.id.avatarCIV),
            fragment.getString(R.string.permission_storage_message),
            Snackbar.LENGTH_LONG
        ).apply {
            setAction(
                fragment.getString(R.string.create_post_permission_settings_title)
            ) { openSettings(permissionRequest, it) }
        }.show()
    }

    /**
     * Snackbar action handler; it only calls proceed() on the request.
     */
    private fun openSettings(permissionRequest: PermissionRequest, view: View) {
        permissionRequest.proceed()
    }
}
