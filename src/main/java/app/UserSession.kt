package app

// The session under the name this package's code uses.
typealias UserSession = o.UserSession
