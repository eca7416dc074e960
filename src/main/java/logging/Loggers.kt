package logging

// The app's one logger (o.AppLogger) under the names this package's code uses.
typealias AppLogger = o.AppLogger
typealias AppLog = o.AppLogger
typealias Logger = o.AppLogger
typealias DebugLogger = o.AppLogger
typealias DebugLog = o.AppLogger
