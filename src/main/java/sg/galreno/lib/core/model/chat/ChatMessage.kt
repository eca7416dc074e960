/*
 * Wire envelope for chat traffic holding a numeric type and a JSON string payload, plus a decoded
 * model that Gson skips. Before sending, flatMessage writes the model into message; after
 * receiving, parseMessageModel reads message back into a concrete model class chosen by type.
 * Types above 1000 count as custom and are never decoded here.
 */
package sg.galreno.lib.core.model.chat

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import model.MultiGuestModel

class ChatMessage {
    @SerializedName("type")
    val type: Int

    @SerializedName("message")
    var message: String? = null
    /**
     * Transient, so Gson omits it; only type and message travel.
     */
    @Transient
    var messageModel: ChatMessageModel? = null
        private set
    @Transient
    var customMessageModel: Any? = null
        private set

    /**
     * Every code in the companion is at most 410, so all of them count as non-custom.
     */
    val isCustomMessage: Boolean
        get() = this.type > 1000

    constructor(type: Int) {
        this.type = type
    }

    /**
     * Any ChatMessageModel instance goes to messageModel; any other object becomes the custom
     * payload.
     */
    constructor(type: Int, messageModel: Any) : this(type) {
        if (messageModel is ChatMessageModel) {
            this.messageModel = messageModel
        } else {
            customMessageModel = messageModel
        }
    }

    /**
     * Takes the envelope type from the model's own messageType.
     */
    constructor(messageModel: ChatMessageModel) : this(messageModel.messageType) {
        this.messageModel = messageModel
    }

    /**
     * Returns true only when decoding yields a non-null model; an empty message or a custom type
     * gives false before any parsing.
     */
    fun parseMessageModel(gson: Gson): Boolean {
        if (message.isNullOrEmpty() || isCustomMessage) {
            return false
        }

        try {
            // Each listed type maps to its own model class; every other type, such as 5 or 203,
            // decodes as a plain ChatMessageModel.
            when (type) {
                MESSAGE_TYPE_FLOATING_TEXT -> {
                    messageModel = gson.fromJson<FloatingTextModel>(message, FloatingTextModel::class.java)
                }
                else -> when (type) {
                    MESSAGE_TYPE_LIKE_STREAM -> {
                        messageModel = gson.fromJson<LikeMessageModel>(message, LikeMessageModel::class.java)
                    }
                    MESSAGE_TYPE_STATISTICS -> {
                        messageModel = gson.fromJson<StatisticsMessageModel>(message, StatisticsMessageModel::class.java)
                    }
                    MESSAGE_TYPE_MULTI_GUEST -> {
                        // MultiGuestModel is assigned to messageModel, so it must be a
                        // ChatMessageModel subtype.
                        messageModel = gson.fromJson<MultiGuestModel>(message, MultiGuestModel::class.java)
                    }
                    MESSAGE_TYPE_GIFT -> {
                        messageModel = gson.fromJson<GiftMessageModel>(message, GiftMessageModel::class.java)
                    }
                    else -> messageModel = gson.fromJson<ChatMessageModel>(message, ChatMessageModel::class.java)
                }
            }

            if (messageModel != null) {
                return true
            }
        } catch (ignore: Exception) {
        }

        return false
    }

    /**
     * messageModel wins over customMessageModel; when both are null, message is left as it was.
     */
    fun flatMessage(gson: Gson) {
        if (messageModel != null) {
            message = gson.toJson(messageModel)
            return
        }

        if (customMessageModel != null) {
            message = gson.toJson(customMessageModel)
            return
        }
    }

    companion object {
        /**
         * Codes 0–8 are content types; 100s are viewer events, 200s host actions, 300s bot events
         * and 400s admin actions.
         */
        const val MESSAGE_TYPE_MULTI_GUEST = 8
        const val MESSAGE_TYPE_GIFT = 7
        const val MESSAGE_TYPE_FLOATING_TEXT = 6
        const val MESSAGE_TYPE_FOLLOW_HOST = 5
        const val MESSAGE_TYPE_SHARE_STREAM = 4
        const val MESSAGE_TYPE_LIKE_STREAM = 3
        const val MESSAGE_TYPE_STATISTICS = 2
        const val MESSAGE_TYPE_MESSAGE = 1
        const val MESSAGE_TYPE_UNKNOWN = 0

        /**
         * Bot codes are declared above the viewer and host groups but numbered higher.
         */
        const val MESSAGE_TYPE_BOT_JOINED = 301
        const val MESSAGE_TYPE_HOST_INIT_BOTS_LIST = 300

        const val MESSAGE_TYPE_VIEWER_JOIN_STREAM = 100
        const val MESSAGE_TYPE_VIEWER_LEAVE_STREAM = 101

        const val MESSAGE_TYPE_HOST_STREAM_ENDED = 201
        const val MESSAGE_TYPE_HOST_KICKED = 202
        const val MESSAGE_TYPE_HOST_BLOCKED = 203
        const val MESSAGE_TYPE_HOST_MUTED = 204
        const val MESSAGE_TYPE_HOST_UNMUTED = 205
        const val MESSAGE_TYPE_HOST_PAUSED = 206
        const val MESSAGE_TYPE_HOST_RESTARTED = 207
        const val MESSAGE_TYPE_HOST_DURATION_LIMITATION_REACHED = 208

        /**
         * Admin codes are listed out of numeric order; 401 is not defined.
         */
        const val MESSAGE_TYPE_ADMIN = 400
        const val MESSAGE_TYPE_ADMIN_UNMUTED = 405
        const val MESSAGE_TYPE_ADMIN_UNBLOCKED = 408
        const val MESSAGE_TYPE_ADMIN_BLOCKED = 403
        const val MESSAGE_TYPE_ADMIN_KICKED = 402
        const val MESSAGE_TYPE_ADMIN_UNKICKED = 407
        const val MESSAGE_TYPE_ADMIN_MUTED = 404
        const val MESSAGE_TYPE_ADMIN_PAUSED = 406
        const val MESSAGE_TYPE_ADMIN_BAN = 409
        const val MESSAGE_TYPE_ADMIN_STOP_STREAM = 410

    }
}
