package common

/** The screen tracking this package's screens call: one thing with o.AnalyticsTracker. */
typealias ScreenTracker = o.AnalyticsTracker
