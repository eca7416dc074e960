package o

/**
 * Says which thread an event loop runs on.
 */
internal abstract class ThreadPolicy {
    abstract fun thread(): Thread
}
