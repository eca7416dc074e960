package common

import android.content.Context
import o.AnalyticsTracker
import org.json.JSONObject

/** The mall's analytics calls, sent through the app's AnalyticsTracker. */
class Analytics(private val context: Context) {

    fun track(distinctId: String, event: String, properties: JSONObject) {
        AnalyticsTracker.trackEvent(event, properties.toString(), distinctId)
    }

    companion object {
        fun sendCategory(category: String, screen: String) = AnalyticsTracker.trackScreen(category, screen)

        fun trackEvent(category: String, screen: String, source: String) = AnalyticsTracker.trackEvent(category, screen, source)

        val identifyAudience = Audience

        object Audience {
            fun trackAudience(category: String, screen: String) = AnalyticsTracker.track(category, screen)
        }
    }
}
