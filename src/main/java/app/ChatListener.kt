package app

import sg.galreno.lib.core.model.chat.ChatMessage

/**
 * What the streaming SDK's viewer reports from the stream's chat.
 */
interface ChatListener {
    fun onChatEvent(chatMessage: ChatMessage, chatMessageType: Int)
    fun onChatMessage(chatMessage: ChatMessage): Boolean
    fun onStreamForceEnd()
}
