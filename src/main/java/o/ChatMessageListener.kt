/*
 * Contract for resetting, updating by position, and checking membership of chat messages.
 */
package o

import sg.galreno.lib.core.model.chat.ChatMessage

interface ChatMessageListener {
    fun reset()
    fun update(message: ChatMessage, position: Int)
    fun contains(message: ChatMessage): Boolean
}
