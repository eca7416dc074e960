package app

/** The cash-out history screen's error log: the app's logger. */
typealias ErrorLogger = o.AppLogger
