package app

import com.belsarel.core_lib.model.DeviceModel
import com.belsarel.lib.base.LykaBaseApplication
import java.util.Locale

/**
 * The device details in this package: the platform's user agent the requests carry, and the
 * device id and country the client sends (kept in ClientInfo, so setting them on a fresh
 * instance stores them).
 */
class DeviceInfo {
    private val client = ClientInfo()

    var deviceId: String by client::deviceId

    var countryCode: String by client::countryCode

    var uuid: String = ""

    /** The country the log-in is sent for: the one the device was saved with, else the locale's. */
    fun defaultCountryCode(): String = countryCode.ifEmpty { Locale.getDefault().country }

    companion object {
        fun userAgent(): String = o.DeviceInfo.userAgent()

        /** The device a request names (o.DeviceInfo's). */
        fun getDeviceName(): DeviceModel = o.DeviceInfo.getDevice()
    }
}

/** The install's uuid (Context.getUUID on the stored session). */
object DeviceIdProvider {
    fun getDeviceId(): String = LykaBaseApplication.getAppContext().getUUID(SessionStore.instance)
}

/** True for an account typed as a phone number: digits, with an optional leading +. */
fun isPhoneNumber(account: String): Boolean = account.removePrefix("+").let { it.isNotEmpty() && it.all(Char::isDigit) }
