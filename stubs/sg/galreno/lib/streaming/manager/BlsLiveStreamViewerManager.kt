// Stand-in for the streaming SDK's viewer (not served): no video; it joins a stream through the stand-in backend's details.
package sg.galreno.lib.streaming.manager

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.ChatListener
import app.SessionManager
import app.HostInfo
import app.PlayerListener
import app.RoomInfo
import app.RoomListener
import app.ViewerInfo
import o.RemoteStreamService
import sg.galreno.lib.core.model.ResultWrapper
import sg.galreno.lib.core.model.chat.ChatMessage
import sg.galreno.lib.core.model.chat.ChatMessageModel

/**
 * Stand-in for the streaming SDK's viewer (its player and chat connection): no video.
 * Joining a stream asks the SDK's server for the stream's details (api/streams/detail) and reports
 * success with its publisher as the host, and a first frame, once they come (a stream the server
 * doesn't give is a join error); this viewer is the signed-in user as the app saved them (the
 * session's user info, which the view model's own chat rows read too); a sent chat text comes back
 * to the sender's own chat listener as a comment from that user; there is no chat history. A viewer
 * listening for a multi-guest room (a room listener set before joining) is put in a room of four
 * seats with that host and this viewer; its request to join as a cohost waits, as no host is there
 * to answer it.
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
    private var room: RoomInfo? = null
    private var preview: View? = null
    private var muted = false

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
        join(streamKey)
    }

    /** Joins by the stream's slug. */
    fun ClientTransaction(slug: String) {
        join(slug)
    }

    private fun join(slug: String) {
        joined = true
        playing = player != null
        // The stream's details on the SDK's server name its host (the publisher).
        BlsLiveStreamViewerRepositoryManager(activity, RemoteStreamService.create()).getStream(slug).observe(activity) { result ->
            if (!joined) return@observe
            if (result !is ResultWrapper.Success) {
                playerListener?.onJoinError((result as? ResultWrapper.GenericError)?.code ?: 0, (result as? ResultWrapper.GenericError)?.message)
                return@observe
            }
            val publisher = result.data.publisher
            host = HostInfo(publisher.userId, publisher.username, publisher.displayName, publisher.avatarUrl)
            playerListener?.onJoinSuccess(host, playing)
            playerListener?.onStreamStarted()
            if (playing) playerListener?.onFirstFrame()
            roomListener?.let { listener ->
                val joinedRoom = RoomInfo(slug, slug, 4, 4)
                room = joinedRoom
                listener.onRoomEvent(joinedRoom, host, viewer, 1)
                listener.onRoomEvent(joinedRoom, host, viewer, 20)
            }
        }
    }

    private var host = HostInfo(0, "", "", null)

    private val viewer: ViewerInfo
        get() = SessionManager.getCurrentSession()?.getUserInfo().let { me ->
            ViewerInfo(me?.id?.toIntOrNull() ?: 0, me?.username ?: "", me?.fullName ?: "", me?.preferredProfilePictureUrl)
        }

    /** Asks the room's host to take this viewer as a cohost. */
    fun requestJoin(room: RoomInfo) {
        roomListener?.onRoomEvent(room, host, viewer, 6)
    }

    /** The room joined, if any. */
    fun ICustomTabsService(): RoomInfo? = room

    /** Shows this cohost's camera in [preview] (no camera here: the view stays as it is). */
    fun SuppressLint(preview: View) {
        this.preview = preview
    }

    /** Turns this cohost's microphone off or on. */
    fun ClientTransaction(muted: Boolean) {
        this.muted = muted
    }

    /** The chat history between two times: none is kept. */
    fun TargetApi(from: Long, to: Long): LiveData<List<ChatMessageModel>> = MutableLiveData(emptyList())

    /** Sends a chat text. */
    fun getActivityToken(text: String) {
        if (!joined) return
        val me = viewer
        chatListener?.onChatEvent(ChatMessage(ChatMessageModel(me.userId, me.username, me.userDisplay, me.avatarUrl, messageType = 1, message = text)), 1)
    }

    /** Leaves a multi-guest room. */
    fun getActivityToken(room: RoomInfo) {}

    /** Hands the room's host to the room connection. */
    fun SuppressLint(roomId: String, host: HostInfo) {}

    /** Leaves the stream. */
    fun mayLaunchUrl() {
        room = null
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
