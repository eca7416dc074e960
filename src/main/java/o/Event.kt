package o

/**
 * Used to connect event between LiveData and UI components.
 * Once the status is consumed it needs to be comprobated
 * that status has been consumed, so, this Event
 * must be used.
 */
class Event<T>(private val content: T, private val status: Boolean, private val msg: String?) {

    /**
     * Set by either consume method; peekContent leaves it unchanged, so the content can be read
     * again without consuming the event.
     */
    private var handled = false


    /**
     * Gets the status and marks the event as handled.
     */
    fun consumeStatus(): Boolean {
        handled = true
        return status
    }

    /**
     * Returns the content without marking the event as handled.
     */
    fun peekContent(): T {
        return content
    }

    /**
     * Consuming the message also consumes the status; after either call isNotHandled is false.
     */
    fun consumeMessage(): String? {
        handled = true
        return msg
    }

    val isNotHandled
        get() = !handled
}
