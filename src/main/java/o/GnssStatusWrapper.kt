/*
 * A process-wide holder for an elapsed-time source and a GpsStatusWrapper.
 */
package o

object GnssStatusWrapper {

    private var elapsed : ElapsedRealtimeSource?  = null
    /**
     * Exposes the private field read-only; nothing here assigns it.
     */
    val elapsedRealtimeMillis: ElapsedRealtimeSource? get() = elapsed
    var statusWrapper: GpsStatusWrapper? = null

}
