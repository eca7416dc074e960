package o

/** The user preferences the profile's empty-posts row reads: PreferenceCache's file. */
typealias UserPreferences = PreferenceCache
