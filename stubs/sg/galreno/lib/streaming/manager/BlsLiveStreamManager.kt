// Stand-in for the streaming SDK's host side (not served): no camera or video; streams are made on the stand-in backend.
package sg.galreno.lib.streaming.manager

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.RoomType
import common.ChatListener
import common.GuestInfo
import common.MultiGuestRoomListener
import common.StreamListener
import common.StreamStateListener
import common.StreamStatistics
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import o.HostInfo
import o.RemoteStreamService
import o.RoomInfo
import o.UserSession
import sg.galreno.lib.core.model.Resolution
import sg.galreno.lib.core.model.ResultWrapper
import sg.galreno.lib.core.model.chat.ChatMessage
import sg.galreno.lib.core.model.chat.ChatMessageModel

/**
 * Stand-in for the streaming SDK's host side (camera, encoder and the streaming server): no camera and
 * no video. Creating a stream creates it on the SDK's server under the title the host typed (the stream
 * record whose details viewers read; the SDK's create request has no cover) and reports it created with
 * the server's slug, then begins it there and reports it started (a game stream reports its OBS slug
 * instead of starting; a refused create is a start error); stopping and ending report back at once; the host
 * is the signed-in user as the app saved them (the session's user info, which the host's view model
 * reads too); a custom message comes back to the host's own chat listener as sent, from that user. A
 * multi-guest room seats that host, then reports the stream created and started; an invited guest
 * joins at once and a removed one leaves.
 */
class BlsLiveStreamManager private constructor(private val activity: Activity, private val preview: View?) {

    private var streamListener: StreamListener? = null
    private var chatListener: ChatListener? = null
    private var stateListener: StreamStateListener? = null
    private var slug: String? = null
    private var multiGuestManager: MultiGuestManager? = null
    var resolution: Resolution? = null
        private set

    private val host: HostInfo
        get() = UserSession.current()?.userInfo().let { me ->
            HostInfo(me?.id?.toIntOrNull() ?: 0, me?.username ?: "", me?.fullName ?: "", me?.preferredProfilePictureUrl)
        }

    fun setStreamListener(listener: StreamListener) {
        streamListener = listener
    }

    /** The multi-guest host's listener. */
    fun setStreamListener(listener: StreamStateListener) {
        stateListener = listener
    }

    fun setChatListener(listener: ChatListener) {
        chatListener = listener
    }

    fun setResolution(resolution: Resolution) {
        this.resolution = resolution
    }

    fun setBitrateScale(scale: Float) = Unit

    /** Creates the stream on the SDK's server under [title], hands its slug to [created], and begins it unless [obs] (then [started]). */
    private fun open(title: String, obs: Boolean, created: (String) -> Unit, started: (String) -> Unit, failed: (Int, String) -> Unit) {
        val service = RemoteStreamService.create()
        (activity as LifecycleOwner).lifecycleScope.launch {
            val answer = service.startStream(title, "", 0, resolution?.width ?: 0, false).first()
            if (answer !is ResultWrapper.Success) return@launch failed((answer as? ResultWrapper.GenericError)?.code ?: 0, (answer as? ResultWrapper.GenericError)?.message ?: "")
            slug = answer.data.slug
            created(answer.data.slug)
            if (!obs && service.beginStream(answer.data.slug).first() is ResultWrapper.Success) started(answer.data.slug)
        }
    }

    fun createStream(name: String, imageUrl: String, enableTrailMode: Boolean, countViewerOnServer: Boolean) = open(name, countViewerOnServer, {
        streamListener?.onStreamCreated(it)
        if (countViewerOnServer) streamListener?.onObsCreated(it)
    }, { streamListener?.onStartStreamSuccess(it) }) { code, message -> streamListener?.onStartStreamError(code, message) }

    fun createRoom(title: String, imageUrl: String, type: RoomType, listener: MultiGuestRoomListener): Boolean {
        val host = this.host
        open(title, false, { created ->
            val room = RoomInfo(created, created, type.value, type.value)
            multiGuestManager = MultiGuestManager(room, listener)
            listener.onHostStateChanged(room, host, 1)
            stateListener?.onStreamCreated(created)
        }, { created ->
            stateListener?.onStreamStarted(created)
            multiGuestManager?.let { listener.onHostStateChanged(it.roomInfo, host, 2) }
        }) { code, message -> stateListener?.onStreamError(code, message) }
        return true
    }

    fun getMultiGuestManager(): MultiGuestManager? = multiGuestManager

    /** The room created, if any (the viewer side's stand-in names its room getter the same). */
    fun ICustomTabsService(): RoomInfo? = multiGuestManager?.roomInfo

    /** The room's guests: [guests] are the viewers asking to join (none reach this stand-in), [seated] those who joined. */
    class MultiGuestManager(val roomInfo: RoomInfo, private val listener: MultiGuestRoomListener) {
        val guests = mutableListOf<GuestInfo>()
        val seated = mutableListOf<GuestInfo>()

        fun inviteGuest(guest: GuestInfo) {
            guests.remove(guest)
            seated.add(guest)
            listener.onJoinRequestCountChanged(guests.size)
            listener.onGuestStateChanged(roomInfo, guest, 4)
        }

        fun removeGuest(userId: Int) {
            seated.filter { it.userId == userId }.forEach {
                seated.remove(it)
                listener.onGuestStateChanged(roomInfo, it, 5)
            }
        }
    }

    /** No camera here: the preview stays empty. */
    fun startCamera() = Unit

    fun switchCamera() = Unit

    fun switchGameStream(isOn: Boolean) = Unit

    fun stopStream() {
        slug?.let { streamListener?.onStreamStopped(); stateListener?.onStreamStopped(it) }
    }

    fun endStream() {
        val ended = slug ?: return
        slug = null
        streamListener?.onEndStreamSuccess(0, ended, StreamStatistics())
        stateListener?.onStreamEnded(0, ended, StreamStatistics())
    }

    fun sendCustomMessage(message: String) {
        val me = host
        chatListener?.onMessageSent(ChatMessage(ChatMessageModel(me.userId, me.username, me.userDisplay, me.avatarUrl, messageType = 1, message = message)), 1)
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) = Unit

    companion object {
        fun create(activity: Activity, preview: View?) = BlsLiveStreamManager(activity, preview)
    }
}
