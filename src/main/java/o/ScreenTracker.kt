package o

/** The screen tracking this package's screens call: one thing with AnalyticsTracker. */
typealias ScreenTracker = AnalyticsTracker
