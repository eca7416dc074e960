package tracking

import o.AnalyticsTracker

/** Holds the tracker the order list reports its tabs to. */
object TrackerManager {
    val tracker: AnalyticsTracker.Companion get() = AnalyticsTracker.instance
}
