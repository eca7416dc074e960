package app

/** The screen tracking the app's screens call: one thing with o.AnalyticsTracker. */
typealias ScreenTracker = o.AnalyticsTracker
