/*
 * Builds a CancellationException with the given message and attaches the supplied throwable as its
 * cause.
 */
package o

import java.util.concurrent.CancellationException

object CancellationFactory {
    fun cancellation(message: String, cause: Throwable): CancellationException {
        val cancellation = CancellationException(message)
        cancellation.initCause(cause)
        return cancellation
    }
}
