package logging

// The app's one logger (o.AppLogger) under the name the grocery search uses.
typealias TraceLog = o.AppLogger
