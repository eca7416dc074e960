package common

import android.content.Context
import o.AnalyticsTracker
import org.json.JSONObject

/** The shop's analytics calls, sent through the app's tracker ([AnalyticsTracker]). */
class Analytics(private val context: Context) {

    fun track(distinctId: String, event: String, properties: JSONObject) =
        AnalyticsTracker.trackEvent(event, properties.toString(), distinctId)

    companion object {
        fun trackEvent(category: String, screen: String, source: String) =
            AnalyticsTracker.trackEvent(category, screen, source)

        fun sendCategory(category: String, screen: String) = AnalyticsTracker.trackScreen(category, screen)

        val identifyAudience = Audience
    }

    /** The audience a screen of the shop belongs to. */
    object Audience {
        fun trackAudience(category: String, screen: String) = AnalyticsTracker.trackScreen(category, screen)
    }
}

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
