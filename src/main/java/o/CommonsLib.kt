package o

import android.content.Context

/**
 * What the shared library code needs from the app: its context (set by the Application at start),
 * and the device id and user agent it sends with every request.
 */
object CommonsLib {
    var context: Context? = null

    val deviceId: String
        get() = DeviceInfo.deviceId()

    val userAgent: String
        get() = DeviceInfo.userAgent()
}
