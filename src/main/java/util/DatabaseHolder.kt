package util

/** The app database holder under the name PostLocalDataSource uses. */
typealias DatabaseHolder = o.DatabaseHolder
