/*
 * Chat message naming a blocked user by id; its type defaults to the host-blocked code, while
 * other codes may be passed in.
 */
package sg.galreno.lib.core.model.chat

import com.google.gson.annotations.SerializedName

/**
 * blockUserId is mutable and stays 0 when not given or absent from the JSON.
 */
class BlockMessageModel(senderUserId: Int,
                        senderUserName: String,
                        senderDisplayName: String,
                        @SerializedName(value = "blockUserId")
                        var blockUserId: Int = 0,
                        messageType: Int = ChatMessage.MESSAGE_TYPE_HOST_BLOCKED
) : ChatMessageModel(
    senderUserId,
    senderUserName,
    senderDisplayName,
    messageType = messageType
)
