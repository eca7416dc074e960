package o

// The app's one logger (o.AppLogger) under the names this package's code uses.
typealias AppLog = o.AppLogger
typealias DebugLogger = o.AppLogger
typealias CommonLogger = o.AppLogger
typealias Lg = o.AppLogger
typealias LogCat = o.AppLogger
typealias DebugLog = o.AppLogger
typealias LogUtil = o.AppLogger
typealias Log = o.AppLogger
typealias DevLog = o.AppLogger
