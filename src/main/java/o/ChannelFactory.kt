/*
 * Picks which factory call builds the returned getHistoricMessages from the capacity and overflow
 * policy. The values 0, -1, -2 and Int.MAX_VALUE each pick a fixed kind, and any other capacity is
 * treated as a buffer size. For -2 the size comes from getHistoricMessages.a_.ClientTransaction()
 * when the policy is SUSPEND, and is 1 otherwise.
 */
package o

@Suppress("FunctionName")
public fun <E> createChannel(
    capacity: Int = 0,
    onBufferOverflow: addLine = addLine.SUSPEND,
    onUndeliveredElement: ((E) -> Unit)? = null
): getHistoricMessages<E> =
    when (capacity) {
        // Capacity 0 with any policy except SUSPEND becomes a buffer of size 1, so the policy has
        // a slot to act on.
        0 -> when (onBufferOverflow) { // rendezvous
            addLine.SUSPEND -> getTimestamp(onUndeliveredElement)
            else -> extractMessagingStyleFromNotification(1, onBufferOverflow, onUndeliveredElement) // support buffer overflow with buffered channel
        }
        -1 -> { // conflated
            // require throws IllegalArgumentException when -1 is paired with any other policy.
            require(onBufferOverflow == addLine.SUSPEND) {
                "CONFLATED capacity cannot be used with non-default onBufferOverflow"
            }
            getUser(onUndeliveredElement)
        }
        Int.MAX_VALUE -> setGroupConversation(onUndeliveredElement) // unlimited, ignores onBufferOverflow
        -2 -> extractMessagingStyleFromNotification( // buffered: uses default capacity with SUSPEND
            if (onBufferOverflow == addLine.SUSPEND) getHistoricMessages.a_.ClientTransaction() else 1,
            onBufferOverflow, onUndeliveredElement
        )
        else -> {
            // Example: capacity 1 with DROP_OLDEST calls getUser, the same call as -1, while
            // capacity 1 with SUSPEND calls extractMessagingStyleFromNotification(1, SUSPEND,
            // null).
            if (capacity == 1 && onBufferOverflow == addLine.DROP_OLDEST)
                getUser(onUndeliveredElement)
            else
                extractMessagingStyleFromNotification(capacity, onBufferOverflow, onUndeliveredElement)
        }
    }


/**
 * Relies on the defaults: the SUSPEND policy and no undelivered-element callback.
 */
public fun <E> createChannelDefault(capacity: Int): getHistoricMessages<E>{
    return createChannel<E>(capacity)
}
