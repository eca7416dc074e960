/*
 * Chat message subtype that carries extra floating-text, colour, position and like-only fields on
 * top of the base sender data, so one archived record can be reshaped on demand into a plain chat
 * message, a floating text or a like message. Each conversion builds a new object from the current
 * fields and leaves this wrapper unchanged.
 */
package sg.galreno.lib.core.model.chat

import com.google.gson.annotations.SerializedName

class ArchivedChatWrapper(senderUserId: Int,
                          senderUserName: String,
                          senderDisplayName: String,
                          @SerializedName("content")
                          val floatingTextContent: String,
                          @SerializedName("streamTitleColor")
                          val colorCode: String? = null,
                          @SerializedName("position")
                          val position: Position,
                          @SerializedName("shouldShowLikeMessage")
                          val showLikeMessageOnly: Boolean = false
) : ChatMessageModel(
    senderUserId,
    senderUserName,
    senderDisplayName
) {

    /**
     * Copies the inherited base fields into a plain ChatMessageModel, dropping the floating-text
     * and like-only extras; archivedTime is passed by name.
     */
    fun toChatMessage() = ChatMessageModel(
        senderUserId,
        senderUserName,
        senderDisplayName,
        senderAvatar,
        profileColor,
        gender,
        messageId,
        messageType,
        message,
        archivedTime = archivedTime
    )

    /**
     * Carries only sender identity plus the content, colour and position read from the "content",
     * "streamTitleColor" and "position" keys.
     */
    fun toFloatingText() =
        FloatingTextModel(senderUserId, senderUserName, senderDisplayName, floatingTextContent, colorCode, position)

    /**
     * Keeps sender profile fields and archivedTime, and passes showLikeMessageOnly through.
     */
    fun toLikeMessage() =
        LikeMessageModel(
            senderUserId,
            senderUserName,
            senderDisplayName,
            senderAvatar,
            profileColor,
            gender,
            archivedTime,
            showLikeMessageOnly
        )
}
