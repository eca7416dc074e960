/*
 * A kind of CancellableWork that can report the CancellationException behind its cancellation.
 */
package o

import java.util.concurrent.CancellationException

interface CancellationCauseHolder : CancellableWork {
    fun cancellationCause(): CancellationException
}
