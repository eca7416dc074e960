package o

/**
 * A frame in a linked chain of caller frames.
 */
interface TraceFrame {

    /**
     * Returns the caller's [TraceFrame], if any.
     */
    public fun getCallerFrame(): TraceFrame?

    /**
     * Returns a [StackTraceElement] of the current [TraceFrame].
     */
    public fun getStackTraceElement(): StackTraceElement?
}
