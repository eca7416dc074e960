package com.belsarel.ultrarate.model

/**
 * The post owner's reply under an ultra rate: who sent it (sender), the rate it answers
 * (ultraRatePlaque) and its message.
 */
class UltraRateCommentReply(
    val id: String? = null,
    val postId: Long? = null,
    val sendingUserInfo: UltraRateUser? = null,
    val attachedRate: UltraRatePlaque? = null,
    val message: Message? = null,
    val createdAt: String? = null
) {
    val sender: UltraRateUser? get() = sendingUserInfo

    val ultraRatePlaque: UltraRatePlaque? get() = attachedRate

    class Message(val messageType: MessageType, val text: String?) {
        enum class MessageType { TEXT }

        companion object {
            fun buildText(text: String?): Message = Message(MessageType.TEXT, text)
        }
    }
}
