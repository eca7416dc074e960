package app

import android.content.Context
import java.util.Locale
import o.AppInfo

/**
 * The device's id (ANDROID_ID, as the client requests carry it) and its locale.
 */
object DeviceUtils {

    fun getDeviceId(context: Context): String = AppInfo.clientInfo(context)

    fun getLocale(context: Context): Locale? = context.resources.configuration.locales[0]
}
