package util

/** The grocery screens' logger is the app's logger. */
typealias TLog = o.AppLogger
