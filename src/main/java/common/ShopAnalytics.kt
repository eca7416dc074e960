package common

import o.AnalyticsTracker

/** Screen tracking with the properties (such as the seller id "SID") sent along with later events. */
object Tracker {
    val instance: Tracker get() = this

    private val properties = mutableMapOf<String, String?>()

    fun track(category: String, screen: String, source: String) =
        AnalyticsTracker.trackEvent(category, screen, (listOf(source) + properties.map { "${it.key}=${it.value}" }).joinToString())

    fun set(key: String, value: String?) {
        properties[key] = value
    }

    fun remove(key: String) {
        properties.remove(key)
    }
}

/** The app's logger under the short name the shop home uses. */
typealias L = o.AppLogger
