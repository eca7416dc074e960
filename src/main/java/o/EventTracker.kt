package o

/** The event tracking the profile screens call: one thing with o.AnalyticsTracker. */
typealias EventTracker = AnalyticsTracker
