/*
 * Runs as a coroutine whose result is awaited by blocking a given thread. awaitBlocking loops: it
 * runs queued work from the optional event loop, then parks the thread until it is woken. When the
 * coroutine completes on another thread, afterCompletion unparks the waiting thread. The loop then
 * sees isCompleted and either returns the result or rethrows the failure.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EQUALS_MISSING")
@file:OptIn(InternalCoroutinesApi::class)

package o

import java.util.concurrent.locks.LockSupport
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.AbstractCoroutine
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.EventLoop
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.timeSource
import kotlinx.coroutines.unboxState

internal class ThreadParker<T>(parentContext: CoroutineContext, private val thread: Thread, private val timeout: EventLoop?) : AbstractCoroutine<T>(parentContext, true, true) {

    override val isScopedCoroutine: Boolean get() = true

    override fun afterCompletion(result: Any?) {
        // When completion happens on the waiting thread itself, no unpark is needed because that
        // thread is already in the loop.
        if (Thread.currentThread() != thread) {
            LockSupport.unpark(thread)
        }
    }

    fun awaitBlocking(): T {
        timeSource?.registerTimeLoopThread()
        try {
            timeout?.incrementUseCount()
            try {
                while (true) {
                    if (Thread.interrupted()) // are we interrupted?
                        throw InterruptedException().also { cancelCoroutine(it) }
                    // Is job complete?
                    val parkNanos = timeout?.processNextEvent() ?: Long.MAX_VALUE
                    // This check comes after processing events, so work run by the loop can finish
                    // the job before any park. With no event loop the park lasts Long.MAX_VALUE,
                    // and only an unpark wakes the thread.
                    if (isCompleted) break
                    // wait
                    val currentTimeSource = timeSource
                    if (currentTimeSource != null)
                        currentTimeSource.parkNanos(this, parkNanos) else
                        LockSupport.parkNanos(this, parkNanos)
                }
            } finally {
                timeout?.decrementUseCount()
            }
        } finally {
            timeSource?.unregisterTimeLoopThread()
        }

        val state = this.state.unboxState()
        val ex = state as? CompletedExceptionally
        if (ex != null) throw ex.cause  // rethrow if there was an exceptional completion
        return state as T
    }

}
