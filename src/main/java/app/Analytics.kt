package app

/** The event tracking the app's screens call: one thing with o.AnalyticsTracker. */
typealias Analytics = o.AnalyticsTracker
