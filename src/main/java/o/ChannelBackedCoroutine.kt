@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalCoroutinesApi::class)

package o

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.AbstractCoroutine
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.channels.Channel
import java.util.concurrent.CancellationException

/**
 * kotlinx-coroutines' ChannelCoroutine (its 1.5 form, without initParentJob) under the name o.ProducingCoroutine
 * extends: a coroutine that is also its channel, cancelling both together. Its completion and cancellation reach
 * the copy as onResult and onFailure, and the channel it wraps as backingChannel().
 */
open class ChannelBackedCoroutine<E>(parentContext: CoroutineContext, private val wrapped: Channel<E>, active: Boolean) :
    AbstractCoroutine<Unit>(parentContext, true, active), Channel<E> by wrapped {

    val channel: Channel<E>
        get() = this

    fun backingChannel(): Channel<E> = wrapped

    protected open fun onResult(value: Unit) {}

    protected open fun onFailure(exception: Throwable, handled: Boolean) {}

    override fun onCompleted(value: Unit) = onResult(value)

    override fun onCancelled(cause: Throwable, handled: Boolean) = onFailure(cause, handled)

    override fun cancel() {
        cancelInternal(defaultCancellationException())
    }

    @Deprecated(level = DeprecationLevel.HIDDEN, message = "Binary compatibility")
    override fun cancel(cause: Throwable?): Boolean {
        cancelInternal(defaultCancellationException())
        return true
    }

    final override fun cancel(cause: CancellationException?) {
        if (isClosedForReceive) return
        cancelInternal(cause ?: defaultCancellationException())
    }

    override fun cancelInternal(cause: Throwable) {
        val exception = cause.toCancellationException()
        wrapped.cancel(exception)
        cancelCoroutine(exception)
    }
}
