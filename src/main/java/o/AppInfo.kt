package o

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings

/**
 * The app's identity as the splash reports it: the device id sent with each client request, and
 * the installed version.
 */
object AppInfo {

    @SuppressLint("HardwareIds")
    fun clientInfo(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    fun versionName(context: Context): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
}
