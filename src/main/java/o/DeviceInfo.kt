package o

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import com.belsarel.core_lib.model.DeviceModel

/**
 * The device id (Android's ANDROID_ID) and the platform's HTTP user agent the requests carry.
 */
object DeviceInfo {

    @SuppressLint("HardwareIds")
    fun deviceId(): String =
        CommonsLib.context?.let { Settings.Secure.getString(it.contentResolver, Settings.Secure.ANDROID_ID) }.orEmpty()

    fun userAgent(): String = System.getProperty("http.agent").orEmpty()

    /** The splash reaches the device details as DeviceInfo.instance. */
    val instance: DeviceInfo get() = this

    /** The people screen's view model reaches it as DeviceInfo.getInstance(). */
    @JvmName("current")
    fun getInstance(): DeviceInfo = this

    /** The device a people request names (the same as getDevice()). */
    val deviceId: DeviceModel get() = getDevice()

    /** The device a request names: its id, also sent as the IMEI (as common.DeviceInfo.getDeviceModel fills it). */
    fun getDevice(): DeviceModel = DeviceModel(deviceId(), deviceId())

    /** The platform the settings and maintenance endpoints are asked for (their os parameter). */
    fun describe(context: Context): String = "android"

    /** The same values, as the interceptor's defaults read them. */
    object Defaults {
        fun deviceId(): String = DeviceInfo.deviceId()

        fun userAgent(): String = DeviceInfo.userAgent()
    }
}
