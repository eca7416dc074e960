package app

import o.PreferenceCache

/**
 * The client details sent with each request (device id, country, user agent). Setting one stores
 * it, so a fresh instance serves as a writer.
 */
class ClientInfo {

    private val cache = PreferenceCache()

    var deviceId: String
        get() = cache.getDeviceId()
        set(value) = cache.setDeviceId(value)

    var countryCode: String
        get() = cache.getCountry()
        set(value) = cache.setCountry(value)

    var userAgent: String = ""
        set(value) {
            field = value
            cache.setUserAgent(value)
        }
}
