package app

import android.app.Activity
import android.content.Intent

/**
 * Where the profile tab's owner buttons go: editing the profile (the account screen, o.AccountActivity,
 * answering 1018 with HAS_PROFILE_CHANGED) and "Add Friend/Follow Me" (the QR scanner, answering 1200
 * with the scanned user name).
 */
class ProfileNavigator(private val activity: Activity) {

    fun openEditProfile() {
        activity.startActivityForResult(
            Intent().setClassName(activity, "o.AccountActivity")
                .putExtra("IS_MERCHANT", UserSession.currentUser().isMerchant),
            1018
        )
    }

    fun openFollowMe() {
        QrScannerActivity.start(activity)
    }
}
