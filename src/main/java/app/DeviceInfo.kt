package app

/**
 * The device details in this package: the platform's user agent the requests carry.
 */
class DeviceInfo {
    companion object {
        fun userAgent(): String = o.DeviceInfo.userAgent()
    }
}
