package app

// The app's one logger (o.AppLogger) under the names this package's code uses.
typealias AppLogger = o.AppLogger
typealias AppLog = o.AppLogger
typealias Logger = o.AppLogger
typealias DebugLog = o.AppLogger
typealias LogUtil = o.AppLogger

/** A debug line tagged with the caller's class name. */
fun Any.logDebug(message: String) = o.AppLogger.debug(javaClass.simpleName, message)
