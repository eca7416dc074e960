package o

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/**
 * A permission request the user turned down: proceed (or openSettings) opens the app's system
 * settings page, where the permission can still be granted.
 */
class PermissionRequest(private val context: Context) {

    fun openSettings() {
        context.startActivity(
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }

    fun proceed() = openSettings()
}
