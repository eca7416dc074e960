package o

import sg.galreno.lib.core.model.chat.ChatMessageModel
import sg.galreno.lib.core.model.chat.FloatingTextModel

/** The view model's name for the archived-chat connection. */
typealias ChatConnection = ChatMessageRepository

/**
 * A recorded stream's chat for replay: [connect] reads the archive at a URL ([AchievedChatHelper]),
 * then the messages and floating texts are read by their recorded time.
 */
class ChatMessageRepository {
    private val helper = AchievedChatHelper()

    /** Reads the archive on the calling thread. */
    fun connect(url: String) = helper.load(url)

    fun isConnected(): Boolean = helper.hasMessages()

    fun getMessages(from: Long, to: Long): List<ChatMessageModel> = helper.messagesBetween(from, to)

    fun getFloatingText(time: Long): FloatingTextModel? = helper.latestFloatingTextBefore(time)

    fun disconnect() = helper.reset()

    fun close() = disconnect()
}
