package common

import o.AnalyticsTracker

/** A screen of a feature was opened (the grocery cart), through the app's analytics (o.AnalyticsTracker). */
object AppScreenTracker {
    fun track(category: String, screen: String) = AnalyticsTracker.trackEvent(category, screen)
}
