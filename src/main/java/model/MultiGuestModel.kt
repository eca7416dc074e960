package model

import sg.galreno.lib.core.model.chat.ChatMessage
import sg.galreno.lib.core.model.chat.ChatMessageModel

/** A multi-guest room message in the live chat (message type 8). */
class MultiGuestModel(
    senderUserId: Int,
    senderUserName: String,
    message: String? = null
) : ChatMessageModel(senderUserId, senderUserName, messageType = ChatMessage.MESSAGE_TYPE_MULTI_GUEST, message = message)
