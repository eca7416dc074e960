package o

import android.content.Context

/**
 * Screen and event tracking as the screens call it, on a context or statically; it goes where
 * [AnalyticsTracker] sends it (the app's log, no outside service).
 */
class AnalyticsLogger(private val context: Context) {

    fun logEvent(event: String, screen: String) = AnalyticsTracker.trackEvent(event, screen)

    fun logScreen(screen: String, name: String) = AnalyticsTracker.trackScreen(screen, name)

    companion object {
        fun logEvent(category: String, action: String) = AnalyticsTracker.trackEvent(category, action)

        /** An event with its properties, seen on [screenName] of [controllerName]. */
        fun logEvent(eventName: String, properties: Map<String, Any?>, screenName: String, controllerName: String) =
            AnalyticsTracker.trackEvent(eventName, "$screenName $properties", controllerName)

        fun logScreen(category: String, screen: String) = AnalyticsTracker.trackScreen(category, screen)

        fun trackScreen(category: String, screen: String) = AnalyticsTracker.trackScreen(category, screen)
    }
}
