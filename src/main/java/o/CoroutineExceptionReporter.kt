/*
 * Passes one exception to every handler registered through the service loader and then to the
 * calling thread's uncaught exception handler, so that handler is always reached at the end.
 */
package o

import kotlinx.coroutines.CoroutineExceptionHandler
import java.util.ServiceLoader
import kotlin.coroutines.CoroutineContext

/**
 * Hands an exception to every [CoroutineExceptionHandler] found through [ServiceLoader],
 * then to the current thread's uncaught exception handler.
 */
object CoroutineExceptionReporter {
    /**
     * Loaded once, when the object is first used; if nothing is registered, the list is empty and
     * only the thread handler runs.
     */
    private val handlers: List<CoroutineExceptionHandler> =
        ServiceLoader.load(CoroutineExceptionHandler::class.java, CoroutineExceptionHandler::class.java.classLoader).iterator().asSequence().toList()

    fun reportException(context: CoroutineContext, e: Throwable) {
        handlers.forEach {
            try {
                it.handleException(context, e)
            } catch (t: Throwable) {
                // A handler that throws does not stop the loop: its failure is combined with the
                // original through mergeExceptions and reported, and the next handler still runs.
                val thread = Thread.currentThread()
                thread.uncaughtExceptionHandler.uncaughtException(thread, mergeExceptions(e, t))
            }
        }
        val thread = Thread.currentThread()
        thread.uncaughtExceptionHandler.uncaughtException(thread, e)
    }
}
