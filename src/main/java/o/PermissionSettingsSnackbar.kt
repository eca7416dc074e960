/*
 * Handles permanently denied permissions by showing a long snackbar on the given view. The
 * snackbar's action opens this app's system details settings page. Both texts are read from the
 * application instance's resources.
 */
package o

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import com.google.android.material.snackbar.Snackbar
import com.belsarel.R
import com.belsarel.lib.base.LykaBaseApplication

internal class PermissionSettingsSnackbar(private val view: View, private val method: NoPostViewHolder) : (List<String>) -> Unit {
    override fun invoke(it: List<String>) {
        Snackbar.make(
            view,
            LykaBaseApplication.getInstance().resources.getString(R.string.create_post_permission_settings_message),
            Snackbar.LENGTH_LONG
        ).apply {
            setAction(
                LykaBaseApplication.getInstance().resources.getString(R.string.create_post_permission_settings_title)
            ) { clickedView -> openAppSettings(method, clickedView) }
        }.show()
    }

    /**
     * Configures the intent inside apply, so startActivity receives the finished intent as this.
     * The package URI comes from the holder activity's package name.
     */
    private fun openAppSettings(method: NoPostViewHolder, view: View) {
        Intent().apply {
            action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            val uri = Uri.fromParts("package", method.activity.packageName, null)
            data = uri
            method.activity.startActivity(this)
        }
    }
}
