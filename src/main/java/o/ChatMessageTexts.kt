package o

import sg.galreno.lib.core.model.chat.ChatMessageModel

/**
 * Human-readable text for a chat message model based on its type.
 */
fun ChatMessageModel.messageText(): String = when (messageType) {
    // comment
    1 -> message ?: ""
    // like
    3 -> "liked the live stream"
    // share
    4 -> "shared the live stream"
    // joined
    100 -> "joined"
    else -> ""
}
