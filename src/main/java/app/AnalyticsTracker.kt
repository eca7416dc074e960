package app

// The tracker under the name this package's code uses.
typealias AnalyticsTracker = o.AnalyticsTracker
