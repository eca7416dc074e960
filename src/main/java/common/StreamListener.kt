package common

import app.ViewerInfo

/** What the streaming SDK's host manager reports about the stream it creates, starts and ends. */
interface StreamListener {
    fun onSaveStreamSuccess()
    fun onViewersJoined(viewers: List<ViewerInfo>)
    fun onViewerLeft(viewer: ViewerInfo)
    fun onStatisticsUpdated(statistics: StreamStatistics)
    fun onStreamStopped()
    fun onEndStreamError(endReason: Int, code: Int, message: String)
    fun onEndStreamSuccess(endReason: Int, slug: String, statistics: StreamStatistics)
    fun onTimeRemaining(time: Long)
    fun onObsCreated(slug: String)
    fun onStreamCreated(slug: String)
    fun onStartStreamSuccess(slug: String)
    fun onStartStreamError(code: Int, message: String)
    fun onStreamError(endReason: Int)
    fun onSaveStreamError(code: Int, message: String)
}

/** The host's chat: another login of the same account, its own messages sent and the viewers' received. */
interface ChatListener {
    fun onMultipleLogin()
    fun onMessageSent(message: sg.galreno.lib.core.model.chat.ChatMessage, status: Int)
    fun onMessageReceived(message: sg.galreno.lib.core.model.chat.ChatMessage): Boolean
}

/** A stream's fatal error ends the host's screen. */
enum class StreamErrorCode(val code: Int) {
    FATAL(-1)
}

/** The streamer panel's figures: the viewer count, the streamer's names and picture. */
data class StreamDetailsData(val viewerCount: Int, val displayName: String, val username: String, val profilePicture: String?)

/** What the streaming SDK's manager reports about a multi-guest host's stream. */
interface StreamStateListener {
    fun onStreamStarted(slug: String)
    fun onStreamCreated(slug: String)
    fun onStreamError(code: Int, message: String)
    fun onStreamFailed(type: Int, code: Int, message: String)
    fun onStreamEnded(code: Int, slug: String, statistics: StreamStatistics)
    fun onStatisticsUpdated(statistics: StreamStatistics)
    fun onConnecting()
    fun onStateCodeChanged(code: Int)
    fun onStreamStopped(slug: String)
    fun onViewerListUpdated(viewers: List<ViewerInfo>)
    fun onReconnected()
    fun onDurationUpdated(duration: Long)
    fun onWarning(code: Int, message: String)
    fun onViewerUpdated(viewer: ViewerInfo)
}

/** A multi-guest room as the streaming SDK reports it to its host: join requests, guests, the host's own state and the viewers. */
interface MultiGuestRoomListener {
    fun onJoinRequestCountChanged(requestsCount: Int)
    fun onGuestStateChanged(roomInfo: o.RoomInfo, guestInfo: GuestInfo, state: Int)
    fun onHostStateChanged(roomInfo: o.RoomInfo, hostInfo: o.HostInfo, state: Int)
    fun onViewersJoined(roomInfo: o.RoomInfo, currentViewers: List<ViewerInfo>)
    fun onGuestUpdated(roomInfo: o.RoomInfo, hostInfo: o.HostInfo, guestInfo: GuestInfo, state: Int)
    fun onViewerStateChanged(roomInfo: o.RoomInfo, viewerInfo: ViewerInfo, first: Int, second: Int)
    fun onViewerLeft(roomInfo: o.RoomInfo, viewerInfo: ViewerInfo)
}
