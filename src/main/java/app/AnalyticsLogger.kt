package app

// Screen and event tracking under the name this package's code uses.
typealias AnalyticsLogger = o.AnalyticsLogger
