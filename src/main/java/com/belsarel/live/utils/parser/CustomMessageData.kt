package com.belsarel.live.utils.parser

import app.ViewerInfo
import com.belsarel.ultrarate.model.UltraRate
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

/**
 * The payload of a custom chat message (message type 1), sent as JSON in the message's text: a
 * plain text, an ultra rate, a blocked user's id or a viewer who joined.
 */
data class CustomMessageData(
    val type: String? = null,
    val contentData: String? = null,
    val ultraRateData: UltraRate? = null,
    val viewerInfo: ViewerInfo? = null
) {
    enum class Type(val typeName: String) {
        MESSAGE("message"),
        ULTRA_RATE("ultra_rate"),
        BLOCK("block"),
        VIEWER_JOINED("viewer_joined")
    }

    override fun toString(): String = Gson().toJson(this)

    companion object {
        fun createMessage(message: String) = CustomMessageData(Type.MESSAGE.typeName, message)

        fun createBlockMessage(userId: Long) = CustomMessageData(Type.BLOCK.typeName, userId.toString())

        fun createViewerJoinedMessage(viewer: ViewerInfo) =
            CustomMessageData(Type.VIEWER_JOINED.typeName, viewerInfo = viewer)
    }
}

fun String.toCustomMessageData(): CustomMessageData? = try {
    Gson().fromJson(this, CustomMessageData::class.java)
} catch (e: JsonSyntaxException) {
    null
}
