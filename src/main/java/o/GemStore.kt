package o

/** The kept gem record the send and cash-out screens read: the preference cache's gem. */
typealias GemStore = PreferenceCache
