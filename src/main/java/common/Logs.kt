package common

// The app's one logger (o.AppLogger) under the name the order cancellation uses.
typealias Logs = o.AppLogger
