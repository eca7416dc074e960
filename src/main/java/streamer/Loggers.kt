package streamer

// The app's one logger (o.AppLogger) under the name this package's code uses.
typealias DebugLog = o.AppLogger
