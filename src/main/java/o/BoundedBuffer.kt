/*
 * Implements a fixed-capacity circular buffer for a channel, choosing what happens when it is full
 * through onBufferOverflow. offerInternal hands an element straight to a waiting receiver when the
 * buffer is empty, and otherwise stores it at the tail. pollInternal takes from head and, when the
 * buffer was full, pulls a waiting sender's element into the freed slot. buffer, head and size
 * change only under lock. Resuming a receiver or sender is finished after the lock is released.
 */
package o

import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlinx.coroutines.internal.UndeliveredElementException

internal open class BoundedBuffer<E : Any>(
    private val capacity: Int,
    private val onBufferOverflow: BufferOverflow,
    onUndeliveredElement: ((E) -> Unit)?
) : AbstractBuffer<E>(onUndeliveredElement) {
    init {
        require(capacity >= 1) { "ArrayChannel capacity must be at least 1, but $capacity was specified" }
    }

    private val lock = ReentrantLock()
    /**
     * Starts at min(capacity, 8) slots and grows on demand; with capacity 20 the array goes 8, 16,
     * 20.
     */
    private var buffer = arrayOfNulls<Any?>(capacity.coerceAtMost(8)).apply { fill(EMPTY) }
    /**
     * Volatile so isEmpty and isFull can read it without taking the lock.
     */
    @Volatile
    private var size = 0
    private var head = 0

    protected final override val isEmpty: Boolean get() = size == 0

    /**
     * Only SUSPEND ever reports full, so offers under a drop policy never wait.
     */
    protected final override val isFull: Boolean get() = size == capacity && onBufferOverflow == BufferOverflow.SUSPEND

    protected final override val isBufferAlwaysEmpty: Boolean get() = false

    protected final override val isBufferAlwaysFull: Boolean get() = false

    protected override fun offerInternal(element: E): Any {
        var result: ReceiverOrClosed<E>? = null
        lock.withLock {
            // Snapshot taken before updateBufferSize increments size; it is written back whenever
            // the element goes to a receiver instead of the buffer.
            val size = this.size
            closedForSend?.let { return it }
            // A non-null token means the buffer was full: OFFER_FAILED under SUSPEND, or
            // OFFER_SUCCESS under DROP_LATEST, which quietly discards the element.
            updateBufferSize(size).let { if (it != null ) return it }
            // Receivers can only be waiting while the buffer is empty.
            if (size == 0)  {
                while (true) {
                    val receive = takeFirstReceiveOrPeekClosed() ?:  break
                    if (receive is ClosedMarker<*>) {
                        this.size = size // restore size
                        return receive
                    }
                    // A non-null token means this receiver claimed the element; the hand-off is
                    // completed after the lock is released.
                    receive.tryResumeReceive(element, null)?.let {
                        if (ASSERTIONS_ENABLED && it !== RESUME_TOKEN) throw AssertionError()
                        this.size = size // restore size
                        result = receive
                        return@withLock
                    }
                }
            }
            enqueueElement(size, element)
            return OFFER_SUCCESS
        }
        // breaks here if offer meets receiver
        result!!.completeResumeReceive(element)
        return result!!.offerResult
    }

    protected override fun enqueueSend(send: Sender): Any? =
        lock.withLock { super.enqueueSend(send) }

    /*
       ATOMICITY NOTE: it is correct to call this function only from inside of `lock.withLock`.
     */
    private fun updateBufferSize(currentSize: Int): Token? {
        // Under DROP_OLDEST a full buffer returns null, so offerInternal goes on to
        // enqueueElement, which overwrites the oldest element while size stays at capacity.
        if (currentSize < capacity) {
            size = currentSize + 1 // update size before checking queue (!!!)
            return null
        }

        return when (onBufferOverflow) {
            BufferOverflow.SUSPEND -> OFFER_FAILED
            BufferOverflow.DROP_LATEST ->  OFFER_SUCCESS
            BufferOverflow.DROP_OLDEST -> null
        }
    }

    /*
       ATOMICITY NOTE: it is correct to call this function only from inside of `lock.withLock`.
     */
    private fun enqueueElement(currentSize: Int, element: E) {
        if (currentSize < capacity) {
            ensureCapacity(currentSize) // ensure we can put one more
            // Tail index example: with 8 slots, head 6 and size 3, the element lands at (6 + 3) %
            // 8 = 1.
            buffer[(head + currentSize) % buffer.size] = element
        } else {
            if (ASSERTIONS_ENABLED && onBufferOverflow != BufferOverflow.DROP_OLDEST) throw AssertionError()
            // Here buffer.size equals capacity, so the tail index equals head: with capacity 3 and
            // head 1, slot 1 is cleared and refilled, then head becomes 2.
            buffer[head % buffer.size] = null // removed one element
            buffer[(head + currentSize) % buffer.size] = element // and put one more
            head = (head + 1) % buffer.size
        }
    }

    /*
       ATOMICITY NOTE: it is correct to call this function only from inside of `lock.withLock`.
     */
    private fun ensureCapacity(currentSize: Int) {
        val buffer = this.buffer
        if (currentSize >= buffer.size) {
            // The ring is copied out so that its oldest element sits at index 0, which is why head
            // resets.
            val newSize = (buffer.size * 2).coerceAtMost(capacity)
            val newBuffer = arrayOfNulls<Any?>(newSize)
            for (i in 0 until currentSize) {
                newBuffer[i] = buffer[(head + i) % buffer.size]
            }
            newBuffer.fill(EMPTY, currentSize, newSize)
            this.buffer = newBuffer
            head = 0
        }
    }
    
    protected override fun pollInternal(): Any? {
        var send: Sender? = null
        var resumed: Boolean = false
        var result: Any? = null
        lock.withLock {
            val size = this.size
            // Returns the close marker if closed, otherwise POLL_FAILED.
            if (size == 0) return closedForSend ?: POLL_FAILED // when nothing can be read from buffer
            // size > 0: not empty -- retrieve element
            result = buffer[head]
            buffer[head] = null
            this.size = size - 1 // update size before checking queue (!!!)
            var replacement: Any? = POLL_FAILED
            // check for senders that were waiting while the buffer was full
            if (size == capacity) {
                while (true) {
                    val next = takeFirstSendOrPeekClosed() ?: break // break when no more senders
                    val token = next.tryResumeSend(null)
                    if (token != null) {
                        if (ASSERTIONS_ENABLED && token !== RESUME_TOKEN) throw AssertionError()
                        replacement = next.sendResult
                        send = next
                        resumed = true
                        break
                    }
                    // A sender that cannot be resumed has its element reported as undelivered, and
                    // the next sender is tried.
                    next.undeliveredElement()
                    send = next
                }
            }
            // the resumed sender's element takes the freed slot at the tail
            if (replacement !== POLL_FAILED && replacement !is ClosedMarker<*>) {
                this.size = size
                buffer[(head + size) % buffer.size] = replacement
            }
            head = (head + 1) % buffer.size
        }
        // Completed outside the lock, like the receiver hand-off in offerInternal.
        if (resumed) send!!.completeResumeSend()
        return result
    }

    protected override fun enqueueReceive(receive: Receiver<E>): Boolean =
        lock.withLock { super.enqueueReceive(receive) }

    /**
     * Empties every buffered slot, passing each real element to onUndeliveredElement. Failures are
     * gathered into one exception, which is thrown only after super.cancelInternal has run.
     */
    protected override fun cancelInternal(wasClosed: Boolean) {
        val onUndeliveredElement = this.onUndeliveredElement
        var exception: UndeliveredElementException? = null
        lock.withLock {
            repeat(size) {
                val item = buffer[head]
                if (onUndeliveredElement != null && item !== EMPTY) {
                    exception = onUndeliveredElement.callUndeliveredElementCatchingException(item as E, exception)
                }
                buffer[head] = EMPTY
                head = (head + 1) % buffer.size
            }
            size = 0
        }
        super.cancelInternal(wasClosed)
        exception?.let { throw it }
    }

    protected override fun debugString(): String =
        "(buffer:capacity=$capacity,size=$size)"
}
