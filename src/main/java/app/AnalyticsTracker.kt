package app

// The screen tracking of the o package, under the name this package's screens use.
typealias AnalyticsTracker = o.AnalyticsTracker
