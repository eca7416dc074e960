package o

/**
 * The elapsed-realtime source GnssStatusWrapper holds; nothing reads a member of it.
 */
interface ElapsedRealtimeSource
