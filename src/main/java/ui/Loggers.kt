package ui

// The app's one logger (o.AppLogger) under the names this package's code uses.
typealias AppLogger = o.AppLogger
