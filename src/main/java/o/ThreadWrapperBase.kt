package o

/**
 * A thread as the coroutine scheduler sees it.
 */
abstract class ThreadWrapperBase {
    abstract val thread: Thread
}
