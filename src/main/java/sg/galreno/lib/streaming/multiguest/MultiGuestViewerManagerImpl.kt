package sg.galreno.lib.streaming.multiguest

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.SparseArray
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import common.AgoraChatManager
import common.AgoraEventHandler
import common.GuestInfo
import common.GuestInfoMapper
import common.HostInfo
import o.IntProgressCallback
import common.Logger
import common.MultiGuestListener
import common.MultiGuestMessage
import common.MultiGuestVideoSource
import common.MultiGuestVideoSourceImpl
import common.MultiGuestViewerManager
import o.RoomInfo
import common.RtcLog
import common.RtcWorkerThread
import common.SdkSettings
import o.StreamService
import o.SubHostInfo
import common.ViewerInfo
import io.agora.rtc.Constants
import io.agora.rtc.IRtcEngineEventHandler
import io.agora.rtc.video.VideoEncoderConfiguration
import java.util.Collections
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import org.koin.core.KoinComponent
import org.koin.core.inject
import org.koin.core.qualifier.named
import sg.galreno.lib.core.model.CoHostCreditModel
import sg.galreno.lib.core.model.ResultWrapper
import sg.galreno.lib.core.model.chat.ChatMessage

/**
 * Implements MultiGuestViewerManager, and is a KoinComponent so that Gson and StreamService can be
 * injected lazily.
 */
class MultiGuestViewerManagerImpl : MultiGuestViewerManager, KoinComponent {
    //region state
    private var pendingRequest: MultiGuestMessage? = null
    /**
     * Becomes true only when a type 2 message targets this viewer while a request is pending;
     * resetFlags clears it.
     */
    private var isRequestAccepted = false
    /**
     * isJoined and isCoHostActive are set together by message type 21 and cleared by type 22 or
     * resetFlags; when both are true, isReadyToJoin passes without a pending request.
     */
    private var isJoined = false
    private var context: Context? = null
    /**
     * isRtcReady is set on a successful channel join and isRtmReady by onRtmReadyChanged;
     * checkRoomReady needs both to be true.
     */
    private var isRtcReady: Boolean = false
    private var isRtmReady: Boolean = false
    private lateinit var agoraChatManager: AgoraChatManager
    private var multiGuestListener: MultiGuestListener? = null
    /**
     * Receives remote video size and state changes, always on the main thread.
     */
    private var subStreamCallback: IntProgressCallback? = null
    private lateinit var roomInfo: RoomInfo
    private lateinit var viewerInfo: ViewerInfo
    private lateinit var hostInfo: HostInfo
    /**
     * Set by an invite (type 7) and required before an invite cancel (type 8) is forwarded; only
     * type 8 clears it.
     */
    private var hasPendingInvite = false
    private var isCoHostActive = false
    /**
     * Updated only when the engine reports success (return value 0) for the mute call.
     */
    private var isLocalAudioMuted = false
    /**
     * RTC callbacks arrive off the main thread and are posted here so that the maps and listener
     * calls run on the main looper.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    //endregion

    private val videoSource = MultiGuestVideoSourceImpl()

    /**
     * Every guest known by uid, with its position, whether it is in the channel yet or not.
     */
    private val allGuests = SparseArray<SubHostInfo>()

    /**
     * Guests currently in the channel, including this viewer once it becomes a broadcaster;
     * getGuestInfo and requestJoin check membership here.
     */
    private val activeGuests = SparseArray<SubHostInfo>()

    /**
     * Uids that joined the channel before their guest record was known; onCoHostListSuccess
     * promotes them once the list arrives.
     */
    private val pendingUserIds = Collections.synchronizedList(mutableListOf<Int>())

    /**
     * Makes onUserJoined and onCoHostListSuccess exclusive, so a uid is either found in allGuests
     * or parked in pendingUserIds, never missed between the two.
     */
    private val lock = Any()

    /**
     * Resolved lazily through Koin on first access; the Gson instance uses the "gson" qualifier.
     */
    private val gsonLazy = inject<Gson>(named("gson"))
    private val streamServiceLazy = inject<StreamService>()

    override fun getVideoSource(): MultiGuestVideoSource = videoSource

    /**
     * Returns null until initialize has run, because reading an unset lateinit field would throw.
     */
    override fun getCurrentRoomInfo(): RoomInfo? {
        if (!this::roomInfo.isInitialized) {
            return null
        }
        return roomInfo
    }

    override fun getCurrentHostInfo(): HostInfo? {
        if (!this::hostInfo.isInitialized) {
            return null
        }
        return hostInfo
    }

    override fun setMultiGuestListener(multiGuestListener: MultiGuestListener?) {
        this.multiGuestListener = multiGuestListener
    }

    override fun setSubStreamCallback(subStreamCallback: IntProgressCallback?) {
        this.subStreamCallback = subStreamCallback
    }

    override fun setChatManager(chatManager: AgoraChatManager) {
        this.agoraChatManager = chatManager
    }

    /**
     * Throws IllegalArgumentException when the configured app id is null or empty, before any
     * state is stored. The fields must be assigned before initRtc, because initRtc logs roomId()
     * and the viewer's details.
     */
    override fun initialize(
        context: Context,
        roomInfo: RoomInfo,
        hostInfo: HostInfo,
        viewerInfo: ViewerInfo
    ) {
        val appId = SdkSettings.config().agoraAppId()
        if (appId.isNullOrEmpty()) {
            throw IllegalArgumentException("agoraAppId must not be null. Please use BeliveSdkInitialization.Builder#setAgoraAppId")
        }
        this.context = context
        this.roomInfo = roomInfo
        this.hostInfo = hostInfo
        this.viewerInfo = viewerInfo
        initRtc(context, appId)
        joinAsViewer()
        // Needs the context passed here to be an AppCompatActivity, since getCoHostList casts it.
        getCoHostList(roomInfo.id())
    }

    /**
     * Uses the stored room, host and viewer for the leave message, then drops to audience, which
     * removes the viewer from activeGuests and sends event 5 to the listener.
     */
    override fun leaveMultiGuest(roomInfo: RoomInfo) {
        sendLeaveMessage()
        this@MultiGuestViewerManagerImpl.switchToAudience()
    }

    /**
     * Returns null for any uid that is not currently in activeGuests.
     */
    override fun getGuestInfo(uid: Int): GuestInfo? {
        val guest = activeGuests[uid] ?: return null
        return GuestInfoMapper.fromSubHost(guest)
    }

    /**
     * For example, with isJoined and isCoHostActive both true it returns true at once; with
     * neither set and a request sent but not yet accepted it returns false; with no request at all
     * it returns false.
     */
    override fun isReadyToJoin(): Boolean {
        if (isJoined && isCoHostActive) {
            return true
        }
        if (pendingRequest == null) {
            return false
        }
        return isRequestAccepted
    }

    /**
     * Does nothing when not ready. After switching to broadcaster it clears the flags and the
     * pending request, so calling it a second time returns early until new host messages arrive.
     */
    override fun joinAsGuest() {
        if (!isReadyToJoin()) {
            return
        }
        setClientRole(Constants.CLIENT_ROLE_BROADCASTER)
        resetFlags()
        pendingRequest = null
    }

    /**
     * As we cleared all request, just try to set client role to be audience
     * */
    private fun switchToAudience() {
        setClientRole(Constants.CLIENT_ROLE_AUDIENCE)
        resetFlags()
    }
    /**
     * Leaves pendingRequest and hasPendingInvite unchanged; callers clear those on their own.
     */
    private fun resetFlags() {
        isRequestAccepted = false
        isJoined = false
        isCoHostActive = false

    }

    // ====================================================================
    // RTC Init & Join
    // ====================================================================

    private fun initRtc(context: Context, rtcAppId: String) {
        // roomId() reads the lateinit roomInfo, so initialize must have stored it before this
        // runs.
        Logger.d("MultiGuestViewerManager#init roomId ${roomId()}, userId ${viewerInfo.uid()}, userName ${viewerInfo.userName()}")
        // The worker thread is created with the viewer's uid, which is the uid used later for
        // joining the channel.
        RtcWorkerThread.initialize(
            context,
            rtcAppId,
            viewerInfo.uid()
        )
        RtcWorkerThread.getInstance().let { workerThread ->
            with(workerThread) {
                // Routes engine callbacks to agoraEventHandler; releaseRtc removes the same
                // handler.
                eventHandlers().addHandler(agoraEventHandler)
                // change default setting of sdk
                setClientRole(
                    Constants.CLIENT_ROLE_AUDIENCE,
                    VideoEncoderConfiguration.VD_640x360,
                    VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_ADAPTIVE
                )
                // The engine is given to videoSource before the source is registered and external
                // video input is turned on.
                videoSource.setRtcEngine(rtcEngine())
                setVideoSource(videoSource)
                rtcEngine().setExternalVideoSource(true, false, true)
            }
        }
    }

    private fun joinAsViewer() {
        joinChannel(roomId(), viewerInfo.uid())
    }

    /**
     * Reads the current role from the engine config, treating a missing worker thread or config as
     * audience. Any other role is downgraded first, so the viewer always enters the channel as
     * audience.
     */
    private fun joinChannel(roomId: String, uid: Int) {
        val workerThread = RtcWorkerThread.getInstance()
        val currentRole = workerThread?.engineConfig()?.clientRole ?: Constants.CLIENT_ROLE_AUDIENCE
        if (currentRole != Constants.CLIENT_ROLE_AUDIENCE ) {
            setClientRole(Constants.CLIENT_ROLE_AUDIENCE)
            RtcLog.w("JoinChannelAsViewer. Switching from CLIENT_ROLE_BROADCASTER to CLIENT_ROLE_AUDIENCE!")
        }
        updateToken(roomId, uid)
    }

    /**
     * Apart from changing the engine role, keeps activeGuests in step with the viewer's own role
     * and tells the listener, with event 4 for broadcaster and event 5 for any other role.
     */
    private fun setClientRole(role: Int) {
        RtcWorkerThread.getInstance()?.setClientRole(
            role,
            // change default setting of sdk
            VideoEncoderConfiguration.VD_640x360,
            VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_ADAPTIVE
        )
        if (role == Constants.CLIENT_ROLE_BROADCASTER) {
            // For example, if allGuests holds the viewer with position 3, the event carries 3; if
            // the viewer is absent, it carries 1.
            val pos = allGuests.get(viewerInfo.uid())?.position ?: 1
            multiGuestListener?.onGuestEvent(
                roomInfo = roomInfo,
                hostInfo = hostInfo,
                guestInfo = GuestInfo(
                    viewerInfo.uid(), viewerInfo.userName(), viewerInfo.avatarUrl(), viewerInfo.nickname(), pos),
                event = 4)
            // Stores whatever allGuests holds under the viewer's uid, so the viewer counts as
            // active in getGuestInfo and requestJoin.
            activeGuests.put(viewerInfo.uid(), allGuests.get(viewerInfo.uid()))
        } else {
            activeGuests.remove((viewerInfo.uid()))
            multiGuestListener?.onGuestEvent(roomInfo = roomInfo,
                hostInfo = hostInfo,
                guestInfo = GuestInfo(
                    viewerInfo.uid(), viewerInfo.userName(), viewerInfo.avatarUrl(), viewerInfo.nickname()),
                event = 5)
        }
    }

    /**
     * Joins first and then asks for a token; a false result is reported as code 10001 with no
     * guest. Nothing happens when there is no worker thread.
     */
    private fun updateToken(roomId: String, uid: Int) {
        RtcWorkerThread.getInstance()?.let { workerThread ->
            workerThread.joinChannel(roomId, uid)
            val result = workerThread.requestToken(true)
            // There is other error, send error
            if (!result) {
                multiGuestListener?.onRequestResult(roomInfo, hostInfo, null, 10001)
            }
        }
    }

    // ====================================================================
    // Messaging
    // ====================================================================

    private fun sendMessage(guestMessage: MultiGuestMessage) {
        // send message via rtm
        try {
            agoraChatManager.sendMessage(ChatMessage(guestMessage))
        } catch (e: Exception) {
            Logger.e(e.message ?: "")
        }
    }

    /**
     * A viewer that is already active gets code 201 with its own info, and no message is sent.
     */
    override fun requestJoin(roomId: String, hostInfo: HostInfo) {
        if (activeGuests.indexOfKey(viewerInfo.uid())>=0) {
            multiGuestListener?.onRequestResult(roomInfo, hostInfo, GuestInfoMapper.fromViewer(viewerInfo), 201)
            return
        }
        val msg = MultiGuestMessage.createJoinRequest(roomId, viewerInfo, hostInfo)
        sendMessage(msg)
        // Recorded even if sending threw, because sendMessage swallows the exception; a failed
        // send is reported through onSendResult with code 202.
        pendingRequest = msg
    }

    /**
     * Does nothing until room, viewer and host are all set, so it can be called from destroy
     * without risk of an uninitialized access.
     */
    private fun sendLeaveMessage() {
        if (!this::roomInfo.isInitialized || !this::viewerInfo.isInitialized || !this::hostInfo.isInitialized) return
        val message =
            MultiGuestMessage.createLeaveRequest(roomInfo.id(), GuestInfoMapper.fromViewer(viewerInfo), hostInfo)
        sendMessage(message)
    }

    // ====================================================================
    // RTM
    // ====================================================================

    override fun onMessageReceived(message: ChatMessage): Boolean {
        // Only payloads of type MultiGuestMessage whose sender uid matches the host are handled,
        // and they are passed on with amHost set to true. The method returns true in every case.
        val payload: MultiGuestMessage? =
            message.messageModel as? MultiGuestMessage
        // hostInfo is checked first because isHostUid reads it directly.
        if (payload != null && this::hostInfo.isInitialized && isHostUid(payload.getSenderUserId())) {
            handleMessage(payload, amHost = true)
        }
        return true
    }

    private fun handleMessage(guestMessage: MultiGuestMessage, amHost: Boolean) {
        // Messages without a sub-host record are dropped before the type is read.
        val targetGuestInfo = guestMessage.subHostInfo() ?: return
        when (guestMessage.type()) {
            // join request accepted
            2 -> {
                if (!amHost) return
                // The position is taken from the message and not from the record, because the
                // record is stored into allGuests for later joins and role changes.
                targetGuestInfo.position = guestMessage.position()
                allGuests.put(targetGuestInfo.uid, targetGuestInfo)
                if (isViewerUid(targetGuestInfo.uid)) {
                    // An accept that arrives after the request was cleared is logged and ignored,
                    // but the guest stays stored in allGuests.
                    if (pendingRequest == null) {
                        Logger.d("handleMultiGuestMessage MultiGuestState.ACCEPTED but request canceled")
                        return
                    }
                    isRequestAccepted = true
                    multiGuestListener?.onRequestStateChanged(roomInfo, hostInfo, viewerInfo, 3)
                }
            }
            // join request denied
            3 -> {
                if (!amHost) return
                // A denied guest is removed from allGuests whether or not it is this viewer.
                allGuests.remove(targetGuestInfo.uid)
                if (isViewerUid(targetGuestInfo.uid)) {
                    if (pendingRequest == null) {
                        Logger.d("handleMultiGuestMessage MultiGuestState.DENIED but request canceled")
                        return
                    }
                    pendingRequest = null
                    multiGuestListener?.onRequestStateChanged(roomInfo, hostInfo, viewerInfo, 4)
                }
            }
            // Unlike the other types, this one is not limited to host messages. Besides state 21,
            // switchToAudience also sends event 5 and clears the join flags.
            5 -> {
                if (isViewerUid(targetGuestInfo.uid)) {
                    multiGuestListener?.onRequestStateChanged(roomInfo, hostInfo, viewerInfo, 21)
                    // As we cant set client role, just switch viewer role to viewer
                    switchToAudience()
                }
            }
            7 -> {
                if (!amHost) return
                targetGuestInfo.position = guestMessage.position()
                // The invited guest is stored before the viewer check, so allGuests knows its
                // position even when the invite is meant for someone else.
                allGuests.put(targetGuestInfo.uid, targetGuestInfo)
                if (isViewerUid(targetGuestInfo.uid)) {
                    // An invite is ignored when the viewer is already an active guest, and
                    // hasPendingInvite stays unchanged.
                    if (activeGuests.indexOfKey(targetGuestInfo.uid)>=0) {
                        Logger.d("Got invite from host but we are guest already!")
                        return
                    }
                    hasPendingInvite = true
                    multiGuestListener?.onInvitationEvent(roomInfo, hostInfo, guestMessage.position(), 0)
                }
            }
            8 -> {
                if (!amHost) return
                allGuests.remove(targetGuestInfo.uid)
                if (isViewerUid(targetGuestInfo.uid)) {
                    // A cancel is forwarded only when an invite is outstanding; the flag is
                    // cleared after the listener is told.
                    if (!hasPendingInvite) {
                        Logger.d("Got cancel invitation message but we do not have any invitation before. Dropped")
                        return
                    }
                    multiGuestListener?.onInvitationEvent(roomInfo, hostInfo, guestMessage.position(), 1)
                    hasPendingInvite = false
                }
            }
            9 -> {
                // this message is sent from us
                if (amHost) return
                // The message is re-sent to others only when the viewer itself is the sender.
                if (isViewerUid(guestMessage.getSenderUserId())) {
                    // tell others
                    sendMessage(guestMessage)
                    multiGuestListener?.onInvitationEvent(roomInfo, hostInfo, guestMessage.position(), 2)
                }
            }
            10 -> {
                // this message is sent from us
                if (amHost) return
                if (isViewerUid(guestMessage.getSenderUserId())) {
                    // tell others
                    sendMessage(guestMessage)
                    multiGuestListener?.onInvitationEvent(roomInfo, hostInfo, guestMessage.position(), 3)
                }
            }
            11 -> {
                // Reports code 201 for the target guest with the message's position, without
                // checking the uid and without storing the record.
                targetGuestInfo.position = guestMessage.position()
                multiGuestListener?.onRequestResult(roomInfo, hostInfo, GuestInfoMapper.fromSubHost(targetGuestInfo), 201)
            }
            // Co-Host message
            21 -> {
                if (!amHost) return
                if (isViewerUid(targetGuestInfo.uid)) {
                    // Setting both flags lets isReadyToJoin succeed even though there is no
                    // pending request.
                    isCoHostActive = true
                    isJoined = true
                    multiGuestListener?.onInvitationEvent(roomInfo, hostInfo, guestMessage.position(), 4)
                }
            }
            22 -> {
                if (!amHost) return
                if (isViewerUid(targetGuestInfo.uid)) {
                    isCoHostActive = false
                    isJoined = false
                    multiGuestListener?.onInvitationEvent(roomInfo, hostInfo, guestMessage.position(), 5)
                }
            }
            // join request setup failed
            23 -> {
                if (!amHost) return
                // As with a deny, the guest record is removed before the viewer-specific handling
                // runs.
                allGuests.remove(targetGuestInfo.uid)
                if (isViewerUid(targetGuestInfo.uid)) {
                    if (pendingRequest == null) {
                        Logger.d("handleMultiGuestMessage MultiGuestState.JOIN_REQUEST_SETUP_FAILED but request canceled")
                        return
                    }
                    pendingRequest = null
                    multiGuestListener?.onRequestStateChanged(roomInfo, hostInfo, viewerInfo, 8)
                }
            }
        }
    }

    /**
     * Returns 1 only when a type 20 message was sent successfully while the engine role is
     * broadcaster, and 0 otherwise. Type 1 maps to state 6 on success and code 202 on failure;
     * type 20 maps to state 7 on success, which also clears pendingRequest, and code 301 on
     * failure.
     */
    private fun onSendResult(guestMessage: MultiGuestMessage, isSuccess: Boolean): Int {
        Logger.d("onSendMultiGuestMessageResult $isSuccess")
        when (guestMessage.type()) {
            1 -> {
                if (isSuccess) {
                    multiGuestListener?.onRequestStateChanged(roomInfo, hostInfo, viewerInfo, 6)
                } else {
                    multiGuestListener?.onRequestResult(roomInfo, hostInfo, null, 202)
                }
            }
            20 -> {
                if (isSuccess) {
                    multiGuestListener?.onRequestStateChanged(roomInfo, hostInfo, viewerInfo, 7)
                    pendingRequest = null
                    if (RtcWorkerThread.getInstance()?.engineConfig()?.clientRole == Constants.CLIENT_ROLE_BROADCASTER) {
                        return 1
                    }
                }else {
                    multiGuestListener?.onRequestResult(roomInfo, hostInfo, null, 301)
                }
            }
        }
        return 0
    }
    /**
     * Reads the lateinit hostInfo, so it may only run after initialize.
     */
    private fun isHostUid(uid: Int): Boolean {
        return uid == hostInfo.uid()
    }

    /**
     * Reads the lateinit viewerInfo, so it may only run after initialize.
     */
    private fun isViewerUid(uid: Int): Boolean {
        return uid == viewerInfo.uid()
    }

    // ====================================================================
    // RTC Callback
    // ====================================================================

    private val agoraEventHandler = object : AgoraEventHandler() {
        override fun onJoinChannelSuccess(channel: String?, uid: Int, elapsed: Int) {
            Logger.d("agoraEventHandler#onJoinChannelSuccess $channel, uid $uid, roomInfo $roomInfo, hostInfo $hostInfo")
            // Marks RTC as ready and reports state 2, then checks whether RTM is ready too so that
            // state 20 can follow.
            mainHandler.post {
                isRtcReady = true
                multiGuestListener?.onRequestStateChanged(
                    roomInfo = roomInfo,
                    hostInfo = hostInfo,
                    guestInfo = viewerInfo,
                    state = 2)
                checkRoomReady()
            }
        }

        override fun onRemoteVideoSizeChanged(uid: Int, size: Int, rotation: Int, elapsed: Int) {
            mainHandler.post {
                subStreamCallback?.onVideoSizeChanged(uid, size, rotation)
            }
        }

        override fun onRemoteVideoStateChanged(uid: Int, state: Int, elapsed: Int) {
            mainHandler.post {
                subStreamCallback?.onVideoStateChanged(uid, state)
            }
        }

        // When the host goes offline, event 5 is sent with the host's info. For any other uid, the
        // uid is removed from all three collections, and the listener hears event 5 only if the
        // uid had been active.
        override fun onUserOffline(uid: Int, reason: Int) {
            Logger.d("agoraEventHandler#onUserOffline $uid")
            mainHandler.post {
                if (isHostUid(uid)) {
                    multiGuestListener?.onGuestEvent(
                        roomInfo = roomInfo,
                        hostInfo = hostInfo,
                        guestInfo = GuestInfoMapper.fromHost(hostInfo),
                        event = 5
                    )
                } else {
                    val g = activeGuests[uid]
                    activeGuests.remove(uid)
                    allGuests.remove(uid)
                    pendingUserIds.remove(uid)
                    if (g != null) {
                        multiGuestListener?.onGuestEvent(
                            roomInfo = roomInfo,
                            hostInfo = hostInfo,
                            guestInfo = GuestInfoMapper.fromSubHost(g),
                            event = 5
                        )
                    } else {
                        Logger.e("onUserOffline | $uid left the stream but not be found in multiGuestSubStreamList")
                    }
                }

            }
        }

        // For a non-host uid that allGuests already knows, event 4 is reported and the guest
        // becomes active. An unknown uid is parked in pendingUserIds until onCoHostListSuccess can
        // match it.
        override fun onUserJoined(uid: Int, elapsed: Int) {
            Logger.d("agoraEventHandler#onUserJoined $uid")
            mainHandler.post {
                if (isHostUid(uid)) {
                    multiGuestListener?.onGuestEvent(
                        roomInfo = roomInfo,
                        hostInfo = hostInfo,
                        guestInfo = GuestInfoMapper.fromHost(hostInfo),
                        event = 4
                    )
                } else {
                    synchronized(lock) {
                        val g = allGuests[uid]
                        if (g != null) {
                            Logger.d("agoraEventHandler#onUserJoined $uid - position: ${g.position}")
                            multiGuestListener?.onGuestEvent(
                                roomInfo = roomInfo,
                                hostInfo = hostInfo,
                                guestInfo = GuestInfoMapper.fromSubHost(g),
                                event = 4
                            )
                            activeGuests.put(uid, g)
                        } else {
                            pendingUserIds.add(uid)
                            Logger.e("onUserJoined | $uid joined the stream but not be found in multiGuestSubStreamList")
                        }
                    }
                }
            }
        }

        // This is where the worker thread is torn down after destroy leaves the channel.
        override fun onLeaveChannel(stats: IRtcEngineEventHandler.RtcStats?) {
            Logger.d("agoraEventHandler#onLeaveChannel duration ${stats?.totalDuration}")
            mainHandler.post {
                releaseRtc()
            }
        }

        override fun onAudioMuteStateChanged(isLocal: Boolean, uid: Int, isMuted: Boolean) {
            Logger.d("MGViewerManager#onAudioMuteStateChanged: isLocal $isLocal, userId $uid, muted $isMuted")
        }

        //region not use
        override fun onRemoteAudioStats(stats: IRtcEngineEventHandler.RemoteAudioStats?) {}

        override fun onRemoteVideoStats(stats: IRtcEngineEventHandler.RemoteVideoStats?) {}

        override fun onClientRoleChanged(oldRole: Int, newRole: Int) {}

        override fun onRtcStats(stats: IRtcEngineEventHandler.RtcStats?) {}

        override fun onLocalVideoStats(stats: IRtcEngineEventHandler.LocalVideoStats?) {}
        override fun onError(errorCode: Int) {}
        override fun onRejoinChannelSuccess(channel: String?, uid: Int, elapsed: Int) {}
        override fun onNetworkQuality(
            uid: Int,
            txQuality: Int,
            rxQuality: Int
        ) {}
        //endregion
    }

    /**
     * Removes the handler first, so no further callbacks reach this object, and then stops the
     * worker thread if it is still running.
     */
    override fun releaseRtc() {
        val workerThread = RtcWorkerThread.getInstance()
        workerThread?.let {
            it.eventHandlers().removeHandler(agoraEventHandler)
            if (it.isAlive()) {
                it.exit()
            }
        }
    }

    /**
     * The leave message is sent only when the viewer is an active guest, and state 5 only when
     * room and host are set. Audio is turned off, the engine is detached from videoSource, and the
     * channel is left; onLeaveChannel then calls releaseRtc.
     */
    override fun destroy() {
        if (this::roomInfo.isInitialized && this::hostInfo.isInitialized) {
            if (this::viewerInfo.isInitialized) {
                if (getGuestInfo(viewerInfo.uid()) != null) {
                    sendLeaveMessage()
                }
            }
            multiGuestListener?.onRequestStateChanged(
                roomInfo = roomInfo,
                hostInfo = hostInfo,
                guestInfo = viewerInfo,
                state = 5)
        }
        RtcWorkerThread.getInstance()?.let {
            it.rtcEngine().disableAudio()
            videoSource.setRtcEngine(null)
            it.leaveChannel()
        }

    }

    // ====================================================================
    // RTM Callback
    // ====================================================================
    override fun onSendResult(message: ChatMessage, isSuccess: Boolean): Int {
        // Messages whose model is not a MultiGuestMessage return 0 without notifying the listener.
        val payload: MultiGuestMessage? = message.messageModel as? MultiGuestMessage
        if (payload != null) {
            return onSendResult(payload, isSuccess)
        }
        return 0
    }
    /**
     * Only a change to ready triggers checkRoomReady; a change to not ready just clears the flag.
     */
    override fun onRtmReadyChanged(isReady: Boolean) {
        if (isReady) {
            isRtmReady = true
            checkRoomReady()
        } else {
            isRtmReady = false
        }
    }

    override fun setLogLevel(level: Int) {}

    /**
     * The return inside the inner let exits the whole method, so the error is logged only when
     * there is no worker thread or no engine. A non-zero result leaves isLocalAudioMuted
     * unchanged.
     */
    override fun setMuteAudio(mute: Boolean) {
        RtcWorkerThread.getInstance()?.let { workerThread ->
            workerThread.rtcEngine()?.let {
                val result = it.muteLocalAudioStream(mute)
                if (result == 0) {
                    isLocalAudioMuted = mute
                }
                return
            }
        }
        RtcLog.e("setMuteAudio failed. null")
    }

    // ====================================================================
    // Helper
    // ====================================================================

    private fun roomId() = roomInfo.id()

    /**
     * Sends state 20 each time a ready event arrives while the other side is already ready; the
     * lateinit checks stop it from running before initialize has stored the three infos.
     */
    private fun checkRoomReady() {
        Logger.d("checkRoomReady rtc? $isRtcReady,  rtm? $isRtmReady")
        if (isRtcReady && isRtmReady && this::roomInfo.isInitialized && this::hostInfo.isInitialized && this::viewerInfo.isInitialized) {
            multiGuestListener?.onRequestStateChanged(
                roomInfo = roomInfo,
                hostInfo = hostInfo,
                guestInfo = viewerInfo,
                state = 20)
        }
    }

    /**
     * MultiGuestViewer api
     * */
    private fun getCoHostList(channelId:String) {
        context?.let {
            val activity = it as AppCompatActivity
            activity.lifecycleScope.launch {
                streamService().getCoHostList(channelId)
                    .catch {err ->
                        Logger.e("getCoHostList | ${err.message}")
                    }
                    .collect {
                        handleCoHostList(it)
                    }
            }
        } ?: run {
            Logger.e("call api getCoHostList but the context is null")
        }
    }

    /**
     * A null result and any variant not listed are ignored without logging.
     */
    private fun handleCoHostList(result: ResultWrapper<List<CoHostCreditModel>>?) {
        result?.let {
            when (it) {
                is ResultWrapper.Success -> {
                    onCoHostListSuccess(it.data)
                }
                is ResultWrapper.GenericError -> {
                    Logger.e("getCoHostList| GenericError | ${it.message}")
                }
                is ResultWrapper.NetworkError -> {
                    Logger.e("getCoHostList| NetworkError")
                }
                else -> {

                }
            }
        }
    }

    /**
     * For example, if uid 42 joined the channel before the list loaded, it waits in
     * pendingUserIds; when the list contains 42, the guest is put in both maps, removed from the
     * pending list and reported with event 4. Guests not yet in the channel go only into
     * allGuests, where onUserJoined will find them later.
     */
    private fun onCoHostListSuccess(data: List<CoHostCreditModel>) {
        // caching the list of guests
        // because we need user info to display
        // however, subhost may be found in onUserJoined before we get guests list
        // so we need to use a lock
        synchronized(lock) {
            data.forEach {
                val subHost = GuestInfoMapper.toSubHost(it)
                // create guest info
                val guestInfo = GuestInfoMapper.fromSubHost(subHost)
                if (pendingUserIds.contains(it.getUserId())) {
                    activeGuests.put(it.getUserId(), subHost)
                    allGuests.put(it.getUserId(), subHost)
                    pendingUserIds.remove(it.getUserId())
                    Logger.d("onGetCoHostSuccess#onUserJoined ${guestInfo.uid()} - position: ${guestInfo.position()}")
                    multiGuestListener?.onGuestEvent(
                        roomInfo = roomInfo,
                        hostInfo = hostInfo,
                        guestInfo = guestInfo,
                        event = 4
                    )
                } else {
                    allGuests.put(it.getUserId(), subHost)
                }
            }
        }
    }

    /**
     * The Koin lookup happens on the first call, not when the object is built.
     */
    private fun streamService(): StreamService = streamServiceLazy.value
}
