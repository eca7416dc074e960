package sg.galreno.lib.streaming.manager

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.ChatListener
import app.HostInfo
import app.PlayerListener
import app.RoomInfo
import app.RoomListener
import sg.galreno.lib.core.model.chat.ChatMessage
import sg.galreno.lib.core.model.chat.ChatMessageModel

/**
 * Stand-in for the streaming SDK's viewer (its player and chat connection): no server, no video.
 * Joining a stream reports success and a first frame at once; a sent chat text comes back to the
 * sender's own chat listener as a comment; there is no chat history and no room to join.
 */
class BlsLiveStreamViewerManager private constructor(
    private val activity: AppCompatActivity,
    private val player: View?
) {
    private var playerListener: PlayerListener? = null
    private var chatListener: ChatListener? = null
    private var roomListener: RoomListener? = null
    private var joined = false
    private var playing = false

    /** Sets the listener of joining and playing. */
    fun value(listener: PlayerListener) {
        playerListener = listener
    }

    /** Sets the listener of the stream's chat. */
    fun ClientTransaction(listener: ChatListener) {
        chatListener = listener
    }

    /** Sets the listener of the multi-guest room. */
    fun TargetApi(listener: RoomListener) {
        roomListener = listener
    }

    /** Joins by stream key. */
    fun value(streamKey: String, password: String) {
        join()
    }

    /** Joins by the stream's slug. */
    fun ClientTransaction(slug: String) {
        join()
    }

    private fun join() {
        joined = true
        playing = player != null
        playerListener?.onJoinSuccess(HostInfo(0, "", "", null), playing)
        playerListener?.onStreamStarted()
        if (playing) playerListener?.onFirstFrame()
    }

    /** The chat history between two times: none is kept. */
    fun TargetApi(from: Long, to: Long): LiveData<List<ChatMessageModel>> = MutableLiveData(emptyList())

    /** Sends a chat text. */
    fun getActivityToken(text: String) {
        if (!joined) return
        chatListener?.onChatEvent(ChatMessage(ChatMessageModel(0, "", messageType = 1, message = text)), 1)
    }

    /** Leaves a multi-guest room. */
    fun getActivityToken(room: RoomInfo) {}

    /** Hands the room's host to the room connection. */
    fun SuppressLint(roomId: String, host: HostInfo) {}

    /** Leaves the stream. */
    fun mayLaunchUrl() {
        joined = false
        playing = false
    }

    /** Drops the listeners. */
    fun validateRelationship() {
        playerListener = null
        chatListener = null
        roomListener = null
    }

    /** Whether the stream can be played now. */
    fun `ICustomTabsCallback$Stub$Proxy`(): Boolean = joined

    /** Starts playing. */
    fun extraCommand() {
        playing = joined
    }

    /** Stops playing. */
    fun newSession() {
        playing = false
    }

    companion object {
        /** A viewer on the activity, playing into the given player view (none: chat only). */
        fun SuppressLint(activity: AppCompatActivity, player: View?) = BlsLiveStreamViewerManager(activity, player)
    }
}
