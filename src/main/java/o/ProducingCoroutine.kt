/*
 * Runs a producer coroutine that writes into a channel and closes it when the coroutine ends.
 * Normal completion closes the channel plainly, and failure closes it with the exception. The
 * suppression lets it reach internal coroutine library members.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package o

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.SendChannel

open class ProducingCoroutine<E>(parentContext: CoroutineContext, channel: Channel<E>) :
    ChannelBackedCoroutine<E>(parentContext, channel, true),
    ProducerScope<E> {

    override val isActive: Boolean
        get() = super.isActive

    override fun onResult(value: Unit) {
        onValue(value)
    }

    protected open fun onValue(value: Unit) {
        (backingChannel() as SendChannel<*>).close()
    }

    /**
     * close returns false when the channel was already closed. In that case an unhandled exception
     * would reach no consumer, so it goes to UncaughtCoroutineErrors.
     */
    override fun onFailure(exception: Throwable, handled: Boolean) {
        if (!backingChannel().close(exception) && !handled) {
            UncaughtCoroutineErrors.handle(context, exception)
        }
    }
}
