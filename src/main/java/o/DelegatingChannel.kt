/*
 * Wraps a MessageChannel in a CoroutineTask so one object is both a running task and a channel.
 * Send, offer, receiveResult, iterator and close go straight to the delegate. Cancelling cancels
 * the delegate and then this coroutine, both with the same exception.
 */
package o

import java.util.concurrent.CancellationException

import kotlinx.coroutines.JobCancellationException

open class DelegatingChannel<E>(
    parent: ExecutionContext,
    private val delegate: MessageChannel<E>,
    cancelsParent: Boolean
) : CoroutineTask<EmptyResult>(parent, cancelsParent), MessageChannel<E> {
    protected fun delegateChannel() = delegate
    override fun cancel(cause: CancellationException?) {
        // A null cause is replaced by a JobCancellationException that names this task, so neither
        // side is cancelled without a cause.
        val exception = cause ?: JobCancellationException(cancellationMessage(), null, this)
        cancelInternal(exception)
    }

    override fun cancelInternal(cause: Throwable?) {
        val causeException = asCancellationException(cause)
        delegate.cancel(causeException) // cancel channel
        cancelCoroutine(causeException) // then cancel this coroutine
    }
    override fun send(element: E, continuation: ContinuationHandle<in EmptyResult>?): Any? =
        delegate.send(element, continuation)
    override fun iterator(): MessageIterator<E> = delegate.iterator()
    override fun receiveResult(continuation: ContinuationHandle<in ReceiveResult<out E>>?): Any? =
        delegate.receiveResult(continuation)

    override fun close(cause: Throwable?): Boolean =
        delegate.close(cause)

    override fun offer(element: E): Boolean =
        delegate.offer(element)
}
