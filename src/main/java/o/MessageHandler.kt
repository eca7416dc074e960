/*
 * Contract for receiving string messages, plus close and clear operations.
 */
package o

interface MessageHandler {

    fun onMessage(message: String)
    fun close()
    fun clear()

}
