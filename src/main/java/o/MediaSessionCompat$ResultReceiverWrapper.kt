package o

/**
 * Names the call site that asked for an integrity check.
 */
class `MediaSessionCompat$ResultReceiverWrapper`(@JvmField val id: Int)
