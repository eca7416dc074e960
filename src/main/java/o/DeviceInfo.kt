package o

import android.annotation.SuppressLint
import android.provider.Settings

/**
 * The device id (Android's ANDROID_ID) and the platform's HTTP user agent the requests carry.
 */
object DeviceInfo {

    @SuppressLint("HardwareIds")
    fun deviceId(): String =
        CommonsLib.context?.let { Settings.Secure.getString(it.contentResolver, Settings.Secure.ANDROID_ID) }.orEmpty()

    fun userAgent(): String = System.getProperty("http.agent").orEmpty()

    /** The same values, as the interceptor's defaults read them. */
    object Defaults {
        fun deviceId(): String = DeviceInfo.deviceId()

        fun userAgent(): String = DeviceInfo.userAgent()
    }
}
