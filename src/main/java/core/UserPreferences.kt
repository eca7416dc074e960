package core

/** The user preferences AccountManager reads and writes: o.PreferenceCache's file. */
typealias UserPreferences = o.PreferenceCache
