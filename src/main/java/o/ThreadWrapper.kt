package o

/**
 * Wraps the given thread.
 */
class ThreadWrapper(override val thread: Thread) : ThreadWrapperBase()
