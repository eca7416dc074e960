package o

/** The event tracking the screens call: one thing with o.AnalyticsTracker. */
typealias Analytics = AnalyticsTracker
