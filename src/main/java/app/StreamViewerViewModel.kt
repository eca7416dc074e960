/*
 * Holds the state of one viewer watching a live stream, and turns stream, chat and room callbacks
 * into LiveData values and Rx subjects for the screen. A caller sets streamDetails.
 * fetchStreamDetails then loads rating and view counts, and startPolling repeats that fetch
 * silently every 30 seconds. joinStream or joinWithoutPlayer builds a BlsLiveStreamViewerManager,
 * registers listeners on it and joins by slug or stream key. Listener callbacks post join, frame,
 * end and error states to streamState and chat to chatMessages or commentMessages; only for joins
 * without a player, guest and room changes go to guestEvents and roomEvents while room, viewer and
 * viewerStatus are kept. Outgoing chat passes chatModerationRepository before reaching the
 * manager, and release drops the manager so every streamManager call is skipped until the next
 * join.
 */
package app

import android.app.Application
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import android.widget.Toast
import com.instabug.apm.APM
import com.instabug.apm.model.ExecutionTrace
import com.belsarel.commons.model.UserInfo
import com.belsarel.live.R
import com.belsarel.live.ui.menus.ReportMenuDialog
import com.belsarel.live.ui.viewer.LivePostDetails
import com.belsarel.live.utils.parser.CustomMessageData
import com.belsarel.ultrarate.model.UltraRate
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.LinkedList
import java.util.Queue
import java.util.concurrent.TimeUnit
import sg.galreno.beliveplayer.view.BelivePlayer
import sg.galreno.lib.core.model.chat.ChatMessage
import sg.galreno.lib.core.model.chat.ChatMessageModel
import sg.galreno.lib.streaming.manager.BlsLiveStreamViewerManager
import kotlinx.coroutines.launch
import o.LiveStreamManager
import o.ChatModerator as ChatModerationRepository
import o.LivePostRepository

/**
 * The detail repository serves fetchStreamDetails and leaveStream, and the moderation repository
 * serves sendMessage; the Application only goes to AndroidViewModel.
 */
class StreamViewerViewModel(
    application: Application,
    private val livePostRepository: LivePostRepository,
    private val chatModerationRepository: ChatModerationRepository
) : AndroidViewModel(application) {

    companion object {
        private val TAG: String = StreamViewerViewModel::class.java.simpleName
    }

    /**
     * Set only by startJoin and cleared by release; every use in this class goes through ?., so
     * calls made while no manager is joined are skipped.
     */
    var streamManager: BlsLiveStreamViewerManager? = null
        private set

    /**
     * room and viewerStatus change only in room-listener callbacks and resetRoom, and viewer also
     * through currentViewer. room is filled by room status 1 and never cleared here, so
     * syncRoomHost, sendJoinRequest and resetRoom act only after that event.
     */
    private var room: RoomInfo? = null
    private var viewer: LiveViewer? = null
    private var viewerStatus: ViewerStatus = ViewerStatus.STATUS_NONE

    /**
     * Read by the polling tick, leaveStream and the fetch log lines; a null value or a null id
     * makes the polling ticks and leaveStream do nothing.
     */
    var streamDetails: LivePostDetails? = null
    /**
     * Started on each non-silent fetch and ended only when the response carries meta status 200.
     */
    private var getDetailsTrace: ExecutionTrace? = null

    /**
     * PublishSubject keeps no history, so a subscriber sees only the room and guest events emitted
     * after it subscribes.
     */
    val roomEvents: PublishSubject<RoomEvent> = PublishSubject.create<RoomEvent>()
    val guestEvents: PublishSubject<GuestEvent> = PublishSubject.create<GuestEvent>()

    var currentMessage: String = ""
    /**
     * Holds the unixtimestamp of the previous viewer event; it starts at 0, so the first history
     * request begins from 0.
     */
    private var lastSequence = 0L

    /**
     * When true, checkPlayback returns at once; it is read and written through isModerated.
     */
    private var isModerationEnabled = false
    /**
     * startLiveTrace spans from the first non-silent fetch to the first frame; joinTrace spans
     * from startJoin to the first frame.
     */
    private var startLiveTrace: ExecutionTrace? = null
    private var joinTrace: ExecutionTrace? = null
    /**
     * Set to true by checkPlayback when the manager's check passes; nothing in this class sets it
     * back to false.
     */
    private var isPlaybackRequested = false
    var isStopped = false
    private var isLeaving = false
    /**
     * Keeps the current polling timer so that startPolling can replace it and stopPolling can stop
     * it.
     */
    private var pollDisposable : Disposable? = null

    //region Livedata
    private val hostInfoLive = MutableLiveData<HostInfo?>(null)
    val hostInfo: LiveData<HostInfo?> = hostInfoLive

    /**
     * Starts true and startJoin sets it true again; it turns false on the first frame, on stream
     * start, or on stream error 24.
     */
    private val loadingLive = MutableLiveData(true)
    val loading: LiveData<Boolean> = loadingLive

    /**
     * Becomes null when a fetched response has no rating count, and addRating then keeps it null.
     */
    private val ratingCountLive = MutableLiveData<Double?>(0.0)
    val ratingCount: LiveData<Double?> = ratingCountLive

    private val viewsCountLive = MutableLiveData<Int?>(0)
    val viewsCount: LiveData<Int?> = viewsCountLive

    /**
     * Each of these holds only the latest message, so observers receive messages one at a time,
     * not as a list.
     */
    private val chatMessagesLive = MutableLiveData<ChatMessage?>(null)
    val chatMessages: LiveData<ChatMessage?> = chatMessagesLive

    private val commentMessagesLive = MutableLiveData<ChatMessage?>(null)
    val commentMessages: LiveData<ChatMessage?> = commentMessagesLive

    /**
     * Receives each non-empty history batch requested on viewer events.
     */
    private val messageHistoryLive = MutableLiveData<List<ChatMessageModel>?>(null)
    val messageHistory: LiveData<List<ChatMessageModel>?> = messageHistoryLive

    /**
     * streamState is driven only by listener callbacks, while loadState is driven only by
     * non-silent fetches.
     */
    private val streamStateLive = MutableLiveData<StreamState?>(StreamState.STATE_INIT)
    val streamState: LiveData<StreamState?> = streamStateLive

    private val loadStateLive = MutableLiveData<LoadState?>(LoadState.STATUS_INIT)
    val loadState: LiveData<LoadState?> = loadStateLive

    private var isPlayerActive = true
    /**
     * Wraps isPlayerActive, which onJoinSuccess overwrites with the value the manager reports.
     */
    var isPlayerActiveState: Boolean
        get() = isPlayerActive
        set(value) {
            isPlayerActive = value
        }

    private var isWarmedUp = true
    var isWarm: Boolean
        get() = isWarmedUp
        set(value) {
            isWarmedUp = value
        }

    var isModerated: Boolean
        get() = isModerationEnabled
        set(value) {
            isModerationEnabled = value
        }

    /**
     * Exposes the flag that release sets; while it is true, fetchStreamDetails drops responses
     * before writing anything.
     */
    var isLeavingRoom: Boolean
        get() = isLeaving
        set(value) {
            isLeaving = value
        }

    var isPlaybackRequestedState: Boolean
        get() = isPlaybackRequested
        set(value) {
            isPlaybackRequested = value
        }

    /**
     * Overwrites the same viewer that room status 1 stores, so isViewer and syncRoomHost see the
     * new value.
     */
    var currentViewer: LiveViewer?
        get() = viewer
        set(value) {
            viewer = value
        }

    /**
     * Not read by fetchStreamDetails, whose parameter of the same name decides silence there.
     */
    var isSilent= false

    /** Whether the page's overlays (pagers, ultra rates) are on screen. */
    var overlaysShown = true

    /**
     * The first tick comes 30 seconds after the call, not at once. Ticks are delivered on the main
     * thread, and each one re-fetches silently, so loadState is left alone. Disposing the old
     * timer first keeps at most one poll running when this is called twice.
     */
    fun startPolling() {
        pollDisposable?.dispose()
        pollDisposable = Observable.interval(30,  TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {

                streamDetails?.id?.let {
                    fetchStreamDetails(it, true)
                }

            }
    }

    /**
     * Non-silent calls start the APM traces and drive loadState, while silent calls only update
     * counts and log errors. For example, HTTP success with meta status 200 gives STATUS_SUCCESS
     * and 404 gives STATUS_BLOCKED. A status of 500 or a missing status gives STATUS_ERROR, as do
     * an HTTP failure and any thrown exception.
     */
    fun fetchStreamDetails(id: String, isSilent: Boolean = false) {
        // viewModelScope runs on the main thread and cancels the work when the view model is
        // cleared, which is why LiveData is set here with value rather than postValue.
        viewModelScope.launch {
            if (!isSilent) {
                LiveLogger.logInfo(TAG, "Get Stream Detail - First Fetch | Stream Slug: ${streamDetails?.slug}")
                startLiveTrace = APM.startExecutionTrace("Start Live Stream")
                getDetailsTrace = APM.startExecutionTrace("Start Live - Get Details")
                loadStateLive.value = LoadState.STATUS_RUNNING
            }
            try {
                val response = livePostRepository.getLivePostDetails(id)
                LiveLogger.logInfo(TAG, "Get Stream Detail - GOT RESPONSE | Stream Slug: ${streamDetails?.slug}")

                // skip updates once the view model is leaving the stream
                if (isLeaving) return@launch

                // Reached only after the isLeaving check, so a leaving model writes neither
                // loadState nor the counts.
                if (response.isSuccessful()) {
                    val status = response.body()?.meta?.statusCode

                    if (status != null && status == 200) {
                        if (!isSilent) loadStateLive.value = LoadState.STATUS_SUCCESS
                        // let also runs when data is null, so in that case both counts are set to
                        // null rather than left unchanged.
                        response.body()?.data.let {

                            ratingCountLive.value = it?.ratingCount?.toDouble()
                            viewsCountLive.value = it?.viewsCount
                            getDetailsTrace?.end()

                        }
                    } else if (status == null || status != 404) {
                        // Every meta status other than 200 and 404, including a missing one, is
                        // treated as an error.
                        if (!isSilent) loadStateLive.value = LoadState.STATUS_ERROR
                        LiveLogger.logError(TAG, response.message)
                    } else {
                        // Only meta status 404 reaches this branch.
                        if (!isSilent) loadStateLive.value = LoadState.STATUS_BLOCKED
                        LiveLogger.logError(TAG, response.message)
                    }

                } else {
                    if (!isSilent) loadStateLive.value = LoadState.STATUS_ERROR
                    LiveLogger.logError(TAG, response.message)
                }
            } catch (e: Exception) {
                if (!isSilent) loadStateLive.value = LoadState.STATUS_ERROR
                LiveLogger.logException(TAG, e.localizedMessage, e)
            }
        }
    }

    /**
     * Does nothing if streamDetails or its id is null. The call runs on the io scheduler and its
     * result or error is only logged, so the caller gets no signal back.
     */
    fun leaveStream() {
        streamDetails?.id?.let { streamId ->

            val compositeDisposable = CompositeDisposable()

            val subscribe = livePostRepository.leaveLive(streamId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = {
                        LiveLogger.logDebug(TAG, "error: ${it.stackTrace}")
                    },
                    onSuccess = { data ->
                        LiveLogger.logDebug(TAG, "streamId: $data body: ${data.body()}")
                    }
                )

            compositeDisposable.add(subscribe)

        }
    }

    /**
     * The disposed timer stays in pollDisposable; a later startPolling disposes it again, which
     * has no effect, and then starts a new one.
     */
    fun stopPolling() {
        pollDisposable?.dispose()
    }

    /**
     * Joins with a visible player; the room listener is not registered on this path.
     */
    fun joinStream(
        activity: AppCompatActivity,
        player: BelivePlayer,
        streamDetails: LivePostDetails
    ) {
        startJoin(activity, player, streamDetails, false)
    }

    /**
     * Passes isGuest as true, the only path that registers the room listener and so fills room,
     * viewer, roomEvents and guestEvents.
     */
    fun joinWithoutPlayer(activity: AppCompatActivity, streamDetails: LivePostDetails) {
        startJoin(activity, null, streamDetails, true)
    }

    /**
     * Builds a new manager and registers the player, chat and, for guests, room listeners. It
     * stores the manager in streamManager and joins last, so the listeners are in place when the
     * join is issued. The streamDetails parameter shadows the property, which this method does not
     * set.
     */
    fun startJoin(
        activity: AppCompatActivity,
        player: BelivePlayer? = null,
        streamDetails: LivePostDetails,
        isGuest: Boolean = false
    ) {
        joinTrace = APM.startExecutionTrace("Start Live - BeLive")
        loadingLive.value = true

        // A null player is passed straight to the manager when joining without a player.
        val manager = BlsLiveStreamViewerManager.SuppressLint(activity, player)

        manager.value(object : PlayerListener {

            // Listener callbacks publish with postValue, which delivers on the main thread
            // whatever thread the callback runs on.
            override fun onJoinSuccess(hostInfo: HostInfo, playerActive: Boolean) {
                LiveLogger.logInfo(TAG, "Join Stream Success | Stream Slug: ${streamDetails?.slug}")

                isPlayerActive = playerActive

                hostInfoLive.postValue(hostInfo)
                streamStateLive.postValue(StreamState.STATE_STARTED_WATCHING)

            }

            // Ends both traces; either may be null, for example startLiveTrace when no non-silent
            // fetch ran, and then nothing happens.
            override fun onFirstFrame() {
                startLiveTrace?.end()
                joinTrace?.end()

                LiveLogger.logInfo(TAG, "First Frame Called | Stream Slug: ${streamDetails?.slug}")

                loadingLive.postValue(false)
                streamStateLive.postValue(StreamState.STATE_FIRST_FRAME_LOADED)
            }

            // Shows s, or the stored fallback text when s is null; loading is not cleared on this
            // path.
            override fun onJoinError(i: Int, s: String?) {
                Toast.makeText(
                    activity,
                    s ?: activity.getString(R.string.error_join_stream_error),
                    Toast.LENGTH_SHORT
                ).show()
                streamStateLive.postValue(StreamState.STATE_JOIN_ERROR)
            }

            override fun onStreamStarted() {
                loadingLive.postValue(false)
            }

            override fun onStreamEnded(i: Int) {
                streamStateLive.postValue(StreamState.STATE_STREAM_ENDED)
            }

            // Every code sets STATE_STREAM_ERROR. Only code 24 shows the long playing-error toast
            // and clears loading; any other code shows a short toast with the code filled into
            // error_code_prefix, for example 7.
            override fun onStreamError(i: Int) {
                streamStateLive.postValue(StreamState.STATE_STREAM_ERROR)
                if (i == 24) {
                    Toast.makeText(activity, activity.getString(R.string.error_playing_stream), Toast.LENGTH_LONG).show()
                    loadingLive.postValue(false)
                } else {
                    Toast.makeText(
                        activity,
                        activity.getString(R.string.error_code_prefix, i),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            // Requests chat history between the previous event's unixtimestamp and this one, then
            // stores this one for the next request. For example, events at 1000 and then 1005 ask
            // for (0, 1000) and then (1000, 1005). Empty results are dropped.
            override fun onViewerEvent(
                unixtimestamp: Long,
                timestamp: Int,
                sequence: Long,
                duration: Int
            ) {
                streamManager?.TargetApi(lastSequence, unixtimestamp)?.observe(activity, Observer {
                    if (it.isEmpty()) return@Observer
                    messageHistoryLive.postValue(it)
                })

                lastSequence = unixtimestamp
            }

            override fun onStatistics(s: StreamStatistics) {}

            override fun onStatisticsUpdate(it: StreamStatistics) {}

            override fun onViewerUpdate(it: LiveViewer) {}

            // Turns each viewer into a type-1 chat message built by createViewerJoinedMessage and
            // posts one message per viewer to chatMessages.
            override fun onViewers(viewers: List<LiveViewer>) {
                viewers.forEach {
                    chatMessagesLive.postValue(
                        ChatMessage(
                            ChatMessageModel(
                                senderUserId = it.userId,
                                senderUserName = it.username,
                                senderDisplayName = it.userDisplay,
                                senderAvatar = it.avatarUrl,
                                messageType = 1,
                                message = CustomMessageData.createViewerJoinedMessage(it)
                                    .toString()
                            )
                        )
                    )
                }
            }

            override fun onProgress(i: Int) {

            }
        })

        manager.ClientTransaction(object : ChatListener {
            override fun onChatEvent(chatMessage: ChatMessage, chatMessageType: Int) {
                // Type -1 messages are dropped before routing.
                if (chatMessage.type == -1) return

                // Channel 0 goes to chatMessages and every other value goes to commentMessages.
                if (chatMessageType == 0) {
                    chatMessagesLive.postValue(chatMessage)
                } else {
                    commentMessagesLive.postValue(chatMessage)
                }
            }

            // Returns false on every path. Type 201 marks the stream as ended, a sender whose
            // username is in mutedUserIds is hidden, and any other message is posted to
            // chatMessages.
            override fun onChatMessage(chatMessage: ChatMessage): Boolean {
                // stream ended message
                if (chatMessage.type == 201) {
                    streamStateLive.postValue(StreamState.STATE_STREAM_ENDED)
                    return false
                }
                // muting

                if (mutedUserIds.contains(chatMessage.messageModel?.senderUserName)) {
                    return false
                }

                chatMessagesLive.postValue(chatMessage)

                return false
            }

            override fun onStreamForceEnd() {
                streamStateLive.postValue(StreamState.STATE_STREAM_FORCE_END)
            }
        })

        // Room and guest callbacks are registered only for joins without a player.
        if(isGuest) {
            manager.TargetApi(object : RoomListener {

                override fun onGuestStatusChanged(
                    roomInfo: RoomInfo,
                    hostInfo: HostInfo,
                    guestInfo: GuestInfo,
                    status: Int
                ) {
                    // Status 4 emits STATUS_JOINED and status 5 emits STATUS_LEFT, each with the
                    // room, guest and host; other statuses are only logged, and viewerStatus is
                    // not touched here.
                    LiveLogger.logDebug(TAG, "onGuestStatusChanged called for viewer with status: $status")
                    // Emit guest event to the observer
                    if (status == 4) {
                        guestEvents.onNext(
                            GuestEvent(
                                GuestStyle.STATUS_JOINED,
                                roomInfo,
                                guestInfo,
                                hostInfo
                            )
                        )
                    } else if (status == 5) {
                        guestEvents.onNext(
                            GuestEvent(
                                GuestStyle.STATUS_LEFT,
                                roomInfo,
                                guestInfo,
                                hostInfo
                            )
                        )
                    }
                }

                override fun onGuestRequest(
                    roomInfo: RoomInfo,
                    hostInfo: HostInfo,
                    timeout: GuestInfo,
                    status: Int
                ) {
                    // Handle timeout
                    when (status) {
                        // Only status 201 acts: it stores STATUS_GUEST_CANCELED and emits it.
                        // Every other status is ignored.
                        201 -> {
                            viewerStatus = ViewerStatus.STATUS_GUEST_CANCELED
                            roomEvents.onNext(RoomEvent((viewerStatus)))
                        }

                        else -> {}

                    }
                }

                override fun onViewerInvitationStatusChanged(
                    roomInfo: RoomInfo,
                    hostInfo: HostInfo,
                    timeout: Int,
                    status: Int
                ) {
                    // Only logs the status; no state changes.
                    LiveLogger.logDebug(TAG, "onViewerInvitationStatusChanged called with status: $status")
                }

                override fun onRoomEvent(
                    roomInfo: RoomInfo,
                    hostInfo: HostInfo,
                    viewerInfo: LiveViewer,
                    status: Int
                ) {
                    // Maps room status numbers to viewerStatus and emits a RoomEvent for each
                    // mapped number; an unlisted number changes nothing and emits nothing.
                    LiveLogger.logDebug(TAG, "onRoomEventStatusChanged called with status: $status")
                    // Update state and emit room event to the observer
                    when (status) {

                        // Status 1 is the only case that stores room and viewer and publishes the
                        // host, and the only one whose event carries room, host and viewer; the
                        // other cases emit the status alone.
                        1 -> {
                            room = roomInfo
                            hostInfoLive.postValue(hostInfo)
                            viewer = viewerInfo
                            viewerStatus = ViewerStatus.STATUS_JOINING
                            roomEvents.onNext(
                                RoomEvent(
                                    viewerStatus,
                                    roomInfo,
                                    hostInfo,
                                    viewerInfo
                                )
                            )
                        }

                        20 -> {
                            viewerStatus = ViewerStatus.STATUS_READY
                            roomEvents.onNext(
                                RoomEvent(
                                    viewerStatus
                                )
                            )
                        }

                        6 -> {
                            viewerStatus = ViewerStatus.STATUS_GUEST_REQUESTING
                            roomEvents.onNext(
                                RoomEvent(
                                    viewerStatus
                                )
                            )
                        }

                        4 -> {
                            viewerStatus = ViewerStatus.STATUS_GUEST_DENIED
                            roomEvents.onNext(
                                RoomEvent(
                                    viewerStatus
                                )
                            )
                        }

                        3 -> {
                            viewerStatus = ViewerStatus.STATUS_GUEST_ACCEPTED
                            roomEvents.onNext(
                                RoomEvent(
                                    viewerStatus
                                )
                            )
                        }

                        7 -> {
                            // Ends in the same state and event as status 201 in onGuestRequest.
                            viewerStatus = ViewerStatus.STATUS_GUEST_CANCELED
                            roomEvents.onNext(
                                RoomEvent(
                                    viewerStatus
                                )
                            )
                        }

                        8 -> {
                            viewerStatus = ViewerStatus.STATUS_GUEST_REQUEST_SETUP_FAILED
                            roomEvents.onNext(
                                RoomEvent(
                                    viewerStatus
                                )
                            )
                        }

                        21 -> {
                            viewerStatus = ViewerStatus.STATUS_DISCONNECT
                            roomEvents.onNext(
                                RoomEvent(
                                    viewerStatus
                                )
                            )
                        }
                    }
                }

                // Single joins are ignored; only batched joins become chat messages.
                override fun onViewerJoined(roomInfo: RoomInfo, viewerInfo: LiveViewer) {}

                // Does the same conversion as onViewers in the player listener, here for viewers
                // reported by the room.
                override fun onViewersJoined(roomInfo: RoomInfo, viewers: List<LiveViewer>) {
                    viewers.forEach {
                        chatMessagesLive.postValue(
                            ChatMessage(
                                ChatMessageModel(
                                    senderUserId = it.userId,
                                    senderUserName = it.username,
                                    senderDisplayName = it.userDisplay,
                                    senderAvatar = it.avatarUrl,
                                    messageType = 1,
                                    message = CustomMessageData.createViewerJoinedMessage(
                                        it
                                    ).toString()
                                )
                            )
                        )
                    }
                }

            })
        }

        // Assigned only after every listener is registered, just before the join call.
        streamManager = manager

        // isNullOrEmpty sends both a null and an empty slug to the stream-key join. For example, a
        // null slug with streamKey "k" calls value("k", ""), while slug "abc" calls
        // ClientTransaction("abc").
        if (streamDetails.slug.isNullOrEmpty()) {
            streamManager?.value(streamDetails.streamKey ?: "", "")
        } else {
            LiveLogger.logInfo(TAG, "CALLED JOIN | Stream Slug: ${streamDetails.slug}")

            streamManager?.ClientTransaction(streamDetails.slug ?: "")
        }
    }

    // region helpers
    fun isActiveStatus(): Boolean {
        // True for seven statuses, including STATUS_NONE before any room event; false for
        // STATUS_GUEST_REQUESTING, STATUS_GUEST_ACCEPTED and any status not listed.
        return viewerStatus == ViewerStatus.STATUS_NONE ||
                viewerStatus == ViewerStatus.STATUS_READY ||
                viewerStatus == ViewerStatus.STATUS_JOINING ||
                viewerStatus == ViewerStatus.STATUS_GUEST_CANCELED ||
                viewerStatus == ViewerStatus.STATUS_DISCONNECT ||
                viewerStatus == ViewerStatus.STATUS_GUEST_REQUEST_SETUP_FAILED ||
                viewerStatus == ViewerStatus.STATUS_GUEST_DENIED
    }

    /**
     * Wraps the text with createMessage and sends it through moderation on the io scheduler. On
     * success with a body, the moderated text goes to streamManager's getActivityToken, or an
     * empty string when data or text is null. On an error or a missing body, the original message
     * is posted to commentMessages under the current session user and is not passed to the
     * manager.
     */
    fun sendMessage(message: String) {
        val text = CustomMessageData.createMessage(message).toString()

        val compositeDisposable = CompositeDisposable()

        val subscribe = chatModerationRepository.moderate(text)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {

                    LiveLogger.logDebug(TAG, " error: ${it.stackTrace}")

                    val currentUser = SessionManager.getCurrentSession()?.getUserInfo()

                    commentMessagesLive.postValue(
                        ChatMessage(
                            ChatMessageModel(
                                senderUserId = currentUser?.id?.let { id -> id.toInt()} ?: 0,
                                senderUserName = currentUser?.username ?: "",
                                senderDisplayName = currentUser?.fullName ?: "",
                                senderAvatar = currentUser?.preferredProfilePictureUrl,
                                messageType = 1,
                                message = CustomMessageData.createMessage(message).toString()
                            )
                        )
                    )

                },
                onSuccess = {

                    if (it?.body() != null) {
                        val moderatedText = it.body()?.data?.text ?: ""

                        LiveLogger.logDebug(TAG, "Moderated text: $moderatedText")

                        streamManager?.getActivityToken(moderatedText)
                    } else {
                        LiveLogger.logDebug(TAG, " error: ${it.errorBody()}")

                        // With no session, the sender falls back to id 0 and empty names, and the
                        // avatar is null.
                        val currentUser = SessionManager.getCurrentSession()?.getUserInfo()

                        commentMessagesLive.postValue(
                            ChatMessage(
                                ChatMessageModel(
                                    senderUserId = currentUser?.id?.let { id -> id.toInt()} ?: 0,
                                    senderUserName = currentUser?.username ?: "",
                                    senderDisplayName = currentUser?.fullName ?: "",
                                    senderAvatar = currentUser?.preferredProfilePictureUrl,
                                    messageType = 1,
                                    message = CustomMessageData.createMessage(message).toString()
                                )
                            )
                        )
                    }
                }
            )

        compositeDisposable.add(subscribe)
    }

    /**
     * Acts only when room, host and viewer are all known, which happens after room status 1. It
     * then passes the room id and the host to streamManager's SuppressLint.
     */
    fun syncRoomHost() {
        if (room != null && hostInfoLive.value != null && viewer != null) {
            hostInfoLive.value?.let { host ->
                streamManager?.SuppressLint(
                    room!!.id,
                    host
                )
            }
        }
    }

    /**
     * False while no host is known; otherwise it compares with the host's userId, so 7 matches
     * only a host whose userId is 7.
     */
    fun isHost(userId: Int): Boolean {
        return hostInfoLive.value != null && userId == hostInfoLive.value?.userId
    }

    /**
     * A plain flag set through setCohosting; no room event in this class changes it.
     */
    private var cohosting = false

    fun isCohosting() = cohosting

    fun setCohosting(cohosting: Boolean) {
        this.cohosting = cohosting
    }

    /** Asks the room's host to take this viewer as a cohost; the answer comes as a room event. */
    fun sendJoinRequest() {
        // Does nothing before room status 1 has stored a room, or after release has dropped the
        // manager.
        room?.let { streamManager?.requestJoin(it) }
    }

    /** Whether the viewer follows the host: set once it follows from this stream. */
    var following = false

    fun isFollowing() = following

    /**
     * False while no viewer is stored.
     */
    fun isViewer(userId: Int): Boolean {
        return viewer != null && userId == viewer?.userId
    }
    // endregion

    fun release() {
        // marks the view model as leaving so pending detail responses are ignored
        isLeaving = true
        // Both manager calls run before the reference is cleared; after that, every streamManager
        // call in this class is skipped until the next join.
        streamManager?.mayLaunchUrl()
        streamManager?.validateRelationship()
        streamManager = null
    }

    fun addRating(rating: Double) {
        // Adds to the value currently held. For example, 4.5 plus 1.0 posts 5.5, and a null count
        // stays null.
        ratingCountLive.postValue(ratingCountLive.value?.plus(rating))
    }

    fun checkPlayback() {
        // Skipped entirely while moderation is on. A missing manager counts as a failed check and
        // stops playback; a passing check marks playback as requested and calls extraCommand.
        if (isModerationEnabled) return

        val streamRequest = streamManager?.`ICustomTabsCallback$Stub$Proxy`() ?: false

        if (!streamRequest) {
            stopPlayback()
        } else {
            isPlaybackRequested = true
            streamManager?.extraCommand()
        }
    }

    fun stopPlayback() {
        // isStopped is never set back to false in this class.
        isStopped = true
        streamManager?.newSession()
    }

    fun resetRoom() {
        // Needs a stored room. It calls the room overload of getActivityToken, returns
        // viewerStatus to STATUS_NONE and emits that status. room itself is kept, so later calls
        // repeat the same steps.
        if (room != null) {
            streamManager?.getActivityToken(room!!)
            viewerStatus = ViewerStatus.STATUS_NONE
            roomEvents.onNext(RoomEvent(ViewerStatus.STATUS_NONE))
        }
    }

    /**
     * First in, first out: after queueRate(a) and queueRate(b), nextRate returns a, then b, then
     * null.
     */
    private var ultraRateQueue: Queue<UltraRate> = LinkedList(emptyList())

    fun queueRate(ultraRate: UltraRate) {
        ultraRateQueue.add(ultraRate)
    }

    fun nextRate(): UltraRate? {
        // Returns null on an empty queue, where Queue.remove would throw.
        return if (ultraRateQueue.isEmpty()) {
            null
        } else {
            ultraRateQueue.remove()
        }
    }

    /**
     * Only the setter is private; the list itself is mutable. toggleMute adds and removes entries,
     * and onChatMessage compares them with the sender's username.
     */
    var mutedUserIds: MutableList<String> = mutableListOf()
        private set

    fun showUserMenu(
        context: Context,
        fragmentManager: FragmentManager,
        userInfo: UserInfo
    ) {
        // Offers Unmute when the id is already muted and Mute otherwise, plus Report.
        val muteAction: OptionsMenuDialog.MenuOption
        if (mutedUserIds.contains(userInfo.id)) {
            muteAction = OptionsMenuDialog.MenuOption(
                context.getString(R.string.action_unmute),
                isHighlited = false
            )
        } else {
            muteAction = OptionsMenuDialog.MenuOption(
                context.getString(R.string.action_mute),
                isHighlited = false
            )
        }

        val reportAction = OptionsMenuDialog.MenuOption(
            context.getString(R.string.action_report)
        )

        val menuOptions = listOf(
            muteAction,
            reportAction
        )

        // The choice is matched by its option text against the same string resources, so the menu
        // labels must equal these strings for a branch to run.
        OptionsMenuDialog.show(fragmentManager, userInfo.username, menuOptions) { item ->

            when (item.optionName) {

                // Both labels toggle; whether the id is currently in the list decides the
                // direction.
                context.getString(R.string.action_mute),
                context.getString(R.string.action_unmute) -> {
                    toggleMute(userInfo.id)
                }

                // The report dialog gets the id converted by decodeUserId and then toLong.
                context.getString(R.string.action_report) ->
                    ReportMenuDialog.show(
                        fragmentManager,
                        context.getString(R.string.title_report_user),
                        LiveStreamManager.decodeUserId(userInfo.id).toLong(),
                        context.resources.getStringArray(R.array.report_user_reasons).toList()
                    )

            }
        }
    }

    fun toggleMute(id: String) {
        // Adds an absent id and removes a present one, so toggling "u1" twice leaves the list as
        // it was.
        if (mutedUserIds.contains(id)) {
            // unmute
            mutedUserIds.remove(id)
        } else {
            // mute
            mutedUserIds.add(id)

        }
    }

    // endregion
}
