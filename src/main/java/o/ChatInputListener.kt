package o

/**
 * Told when the chat input of a stream page opens and closes.
 */
interface ChatInputListener {
    fun onInputOpened()
    fun onInputClosed()
}
