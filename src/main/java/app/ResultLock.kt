package app

import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * One piece of work in flight at a time: the thread that begins it finishes it with its result,
 * and threads that find it in progress wait for that result instead of starting it again.
 */
class ResultLock<T> {
    @Volatile
    private var latch: CountDownLatch? = null

    @Volatile
    private var result: T? = null

    @Synchronized
    fun isInProgress(): Boolean = latch != null

    @Synchronized
    fun begin() {
        result = null
        latch = CountDownLatch(1)
    }

    @Synchronized
    fun finish(value: T) {
        result = value
        latch?.countDown()
        latch = null
    }

    /** The finished result, or null when none came within timeoutMillis. */
    fun awaitResult(timeoutMillis: Long): T? {
        val waiting = synchronized(this) { latch } ?: return result
        return if (waiting.await(timeoutMillis, TimeUnit.MILLISECONDS)) result else null
    }
}
