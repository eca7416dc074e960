/*
 * Runs the host side of an Agora multi-guest live room. It starts the RTC engine, tracks viewers
 * as they ask to join, are accepted, connect and leave, and reports each step to a
 * MultiGuestCallback as numeric event codes. Guest control messages arrive through chat in
 * onChatMessage or are built locally, and both kinds pass through handleMultiGuestMessage. That
 * method broadcasts the local ones and moves guests between four lists: join requests, accepted
 * but not yet in the channel, connected, and co-hosts. Engine callbacks are posted to the main
 * looper before they touch those lists. The room counts as ready only after both the RTC join
 * succeeds and setRtmReady(true) is called.
 */
package sg.galreno.lib.streaming.multiguest

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import io.agora.rtc.IRtcEngineEventHandler
import io.agora.rtc.video.VideoEncoderConfiguration
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import o.AgoraChatManager
import o.AgoraEventHandler
import o.ExternalVideoSource
import o.MultiGuestCallback
import o.MultiGuestJoinInfo
import o.MultiGuestManager
import o.MultiGuestMessage
import o.MultiGuestUser
import o.MultiGuestVideoSource
import o.RoomInfo
import o.RoomType
import o.SdkSettings
import o.StreamService
import o.UserInfo
import o.WorkerThread
import o.logError
import o.logFailure
import o.logInfo
import o.newGuestRemoteRequest
import o.toCoHostInfo
import o.toGuestUser
import org.koin.core.KoinComponent
import org.koin.core.inject
import org.koin.core.qualifier.named
import sg.galreno.lib.core.model.ResultWrapper
import sg.galreno.lib.core.model.chat.ChatMessage
import sg.galreno.lib.core.model.request.AddCoHostRequest
import sg.galreno.lib.core.model.request.RemoveCoHostRequest

internal class MultiGuestManagerImpl : MultiGuestManager, KoinComponent {

  /**
   * Receives every room and guest event; while null, events are dropped silently.
   */
  private var callback: MultiGuestCallback? = null

  /**
   * Context passed to createRoom; destroyRoom accepts only this one, and the co-host API calls
   * cast it to AppCompatActivity to get a coroutine scope.
   */
  private var context: Context? = null
  private var roomInfo: RoomInfo? = null
  private var hostInfo: MultiGuestUser? = null

  private var rtcJoined = false
  /**
   * Follows setRtmReady; together with rtcJoined it decides when checkRoomReady emits event 3.
   */
  private var rtmJoined = false

  /**
   * Viewers who sent a join request (type 1) and await the host's answer; its size is what
   * updatedGuests reports.
   */
  private val joiningGuests = mutableListOf<MultiGuestJoinInfo>()
  /**
   * Guests whose seat is reserved, or whose co-host call succeeded, but who have not yet appeared
   * in the RTC channel; they count toward isRoomFull.
   */
  private val connectingGuests = mutableListOf<MultiGuestJoinInfo>()
  /**
   * Guests seen in the RTC channel after acceptance; moveToConnected is the only place that adds
   * to it.
   */
  private val connectedGuests = mutableListOf<MultiGuestJoinInfo>()
  /**
   * Co-hosts found by seat position; local type 7 adds to it, and types 8 and 9, a failed co-host
   * call, connection and disconnection remove from it.
   */
  private val coHosts = mutableListOf<MultiGuestJoinInfo>()

  /**
   * Must be set through setChatManager before the first send; otherwise the lateinit access throws
   * inside sendChatMessage, which logs it and drops the message.
   */
  private lateinit var agoraChatManager: AgoraChatManager

  private val gson: Gson by inject(named("gson"))

  private val streamService: StreamService by inject()

  /**
   * Engine callbacks post here, so list updates triggered by the engine run on the main thread.
   */
  private val mainHandler = Handler(Looper.getMainLooper())

  /**
   * Pushes externally supplied frames into the engine; initRtc attaches it and destroyRoom
   * detaches it.
   */
  private val videoSource = ExternalVideoSource()

  /**
   * Updated only when the engine accepts the mute call.
   */
  private var localAudioMuted = false

  /** 승인 없이 채널에 접속한 게스트 */
  private var unknownGuests = mutableMapOf<Int, Int>()

  override fun setCallback(callback: MultiGuestCallback?) {
    this.callback = callback
  }

  override fun setChatManager(chatManager: AgoraChatManager) {
    this.agoraChatManager = chatManager
  }

  override fun getVideoSource(): MultiGuestVideoSource {
    return videoSource
  }

  /**
   * Stores context, room and host before initRtc, because initRtc and joinChannel read the host id
   * and slug from these fields. It emits event 1 after engine setup and then starts the join,
   * whose result arrives later in onJoinChannelSuccess.
   */
  override fun createRoom(
      context: Context,
      roomInfo: RoomInfo,
      hostInfo: MultiGuestUser,
  ) {
    val agoraAppId = SdkSettings.getInstance().agoraAppId
    // Throws IllegalArgumentException for a null or empty app id before any state changes.
    require(!agoraAppId.isNullOrEmpty()) {
      "agoraAppId must not be null. Please use BeliveSdkInitialization.Builder#setAgoraAppId"
    }

    this.context = context
    this.roomInfo = roomInfo
    this.hostInfo = hostInfo

    logInfo(
      "MultiGuestManagerImpl#createRoom agoraAppId $agoraAppId, " +
          "slug ${roomInfo.slug}, userId ${hostInfo.userId}, userName ${hostInfo.userName}"
    )

    initRtc(context, agoraAppId)

    callback?.onEvent(
        roomInfo = roomInfo,
        hostInfo = hostInfo,
        eventCode = 1
    )

    joinChannel()
  }

  override fun getRoomInfo(): RoomInfo? {
    return roomInfo
  }

  override fun destroyRoom(context: Context) {
    logInfo(
      "MultiGuestManagerImpl#destroyRoom ${roomInfo?.slug}"
    )

    // A different context throws IllegalArgumentException and nothing is torn down.
    require(context == this.context) {
      "This context has no permission to destroy this room"
    }

    val engine = WorkerThread.getInstance()
    if (engine != null) {
      engine.rtcEngine.disableAudio()
      videoSource.setRtcEngine(null)

      // Leaving is asynchronous. Event 10, handler removal and worker exit happen later in
      // onLeaveChannel through onRoomDestroyed. With no worker instance, this method does nothing
      // beyond the check.
      engine.leaveChannel()
    }
  }

  override fun inviteGuest(guestInfo: UserInfo) {
    // The position in UserInfo becomes the requested seat; acceptGuest reports rejections through
    // notifyError instead of throwing.
    acceptGuest(guestInfo.userId, guestInfo.position)
  }

  override fun kickGuest(guestInfo: UserInfo) {
    // pending=false means only guests already in connectedGuests can be kicked; any other uid is
    // ignored without an event.
    removeGuest(guestInfo.userId, false)
  }

  override fun getGuestRequests(): List<UserInfo>? {
    // Copies the pending requests into UserInfo snapshots; the mapped list is never null here.
    return joiningGuestList()?.map {
      UserInfo(it.userId, it.userName, it.userImage, it.userGender, it.position)
    }
  }

  override fun onRawChatUserLeft(uid: Int) {
    // Passes connectedToWebApi false, so a chat departure leaves connectedGuests as it is and
    // sends neither event 5 nor a removeCoHost request.
    disconnectGuest(uid)
  }

  /**
   * Only join, offline, channel-join, leave and audio-mute callbacks act; the rest are empty.
   */
  private val eventHandler = object : AgoraEventHandler {

    override fun onUserJoined(uid: Int, elapsed: Int) {
      logInfo(
        "agoraEventHandler#onUserJoined $uid"
      )

      mainHandler.post {
        // Treats every remote RTC join as a guest arrival; onGuestConnected mutes and kicks uids
        // that were not approved.
        onGuestConnected(uid)
      }
    }

    override fun onUserMuteAudio(uid: Int) {

    }

    override fun onUserOffline(uid: Int, reason: Int) {
      logInfo(
        "agoraEventHandler#onUserOffline $uid"
      )

      mainHandler.post {
        // The true flag makes an RTC departure the path that also drops the guest from
        // connectedGuests, reports event 5 and calls the removeCoHost API.
        onGuestDisconnected(uid, true)
      }
    }

    override fun onLocalVideoStats(stats: IRtcEngineEventHandler.LocalVideoStats?) {

    }

    override fun onRejoinChannelSuccess(channel: String?, uid: Int, elapsed: Int) {

    }

    override fun onRemoteVideoStats(stats: IRtcEngineEventHandler.RemoteVideoStats?) {

    }

    override fun onRtcStats(stats: IRtcEngineEventHandler.RtcStats?) {

    }

    override fun onJoinChannelSuccess(channel: String?, uid: Int, elapsed: Int) {
      logInfo(
        "agoraEventHandler#onJoinChannelSuccess $channel, uid $uid, " +
            "roomInfo $roomInfo, hostInfo $hostInfo"
      )

      mainHandler.post {
        // Emits event 2 on the main thread, then checks readiness; event 3 follows only if RTM is
        // already ready.
        rtcJoined = true
        if (roomInfo != null && hostInfo != null) {
          callback?.onEvent(roomInfo!!, hostInfo!!, 2)
        }
        checkRoomReady()
      }
    }

    override fun onLeaveChannel(stats: IRtcEngineEventHandler.RtcStats?) {
      logInfo(
        "agoraEventHandler#onLeaveChannel duration ${stats?.totalDuration}"
      )

      mainHandler.post {
        onRoomDestroyed()
      }
    }

    override fun onNetworkQuality(uid: Int, txQuality: Int, rxQuality: Int) {

    }

    override fun onFirstLocalVideoFrame(width: Int, height: Int, elapsed: Int) {

    }

    override fun onRemoteAudioStats(stats: IRtcEngineEventHandler.RemoteAudioStats?) {

    }

    override fun onLocalAudioStateChanged(state: Int, error: Int) {

    }

    override fun onRemoteAudioStateChanged(uid: Int, state: Int, reason: Int, elapsed: Int) {

    }

    override fun onAudioMuteStateChanged(isLocal: Boolean, uid: Int, muted: Boolean) {
      logInfo(
        "MGManager#onAudioMuteStateChanged: isLocal $isLocal, userId $uid, muted $muted"
      )
    }
  }

  override fun onRawChatUserJoined(uid: Int) {
    val chatId = uid

    // A uid that onGuestConnected flagged as unapproved gets another kick message when it shows up
    // in chat. It is then removed from the map, so later chat joins from it send nothing.
    if (unknownGuests[chatId] != null) {
      removeGuest(chatId, true)

      logInfo(
        "notifyRawChatUserJoined#isUnknownGuest true. removing it from unknown guest map"
      )

      unknownGuests.remove(chatId)
    }
  }

  override fun setRtmReady(ready: Boolean) {
    if (ready) {
      rtmJoined = true
      checkRoomReady()
    }
    else {
      rtmJoined = false
      // An RTM loss is reported as event 4 with no guest; event 3 is emitted again only after
      // setRtmReady(true).
      notifyCallback(4)
    }
  }

  override fun onChatMessage(message: ChatMessage): Boolean {
    val model = message.messageModel

    // Only MultiGuestMessage models are processed, always as remote (fromRtm true), yet true is
    // returned for every message.
    if (model is MultiGuestMessage) {
      handleMultiGuestMessage(model, true)
      return true
    }

    return true
  }

  override fun setMuteAudio(mute: Boolean) {
    val engine = WorkerThread.getInstance()?.rtcEngine
    if (engine != null) {
      // Zero is the SDK success code; on any other result the stored mute state keeps its old
      // value.
      if (engine.muteLocalAudioStream(mute) == 0) {
        localAudioMuted = mute
      }
    }
    else {
      logFailure(
        "setMuteAudio failed. null"
      )
    }
  }

  /**
   * 멀티게스트매니저에서 주요 통신 관련 이벤트에 대해 콜백함수를 호출한다.
   *
   * 에러 이벤트는 [notifyError] 함수를 참고한다.
   *
   * @param eventCode 이벤트 타입
   * */
  private fun notifyCallback(eventCode: Int) {
    // Passes a null guest; no event is emitted until createRoom has set both room and host.
    if (this.roomInfo != null && this.hostInfo != null) {
      callback?.onGuestEvent(roomInfo!!, hostInfo!!, null, eventCode)
    }
  }

  /**
   * 에러 이벤트에 대해 콜백함수를 호출한다.
   *
   * @param eventCode 에러 이벤트 타입
   * */
  private fun notifyError(eventCode: Int) {
    if (this.roomInfo != null && this.hostInfo != null) {
      callback?.onGuestEvent(roomInfo!!, hostInfo!!, null, eventCode)
    }
  }

  private fun roomId(): String = roomInfo?.slug ?: ""

  private fun hostId(): Int = hostInfo?.userId ?: 0

  private fun hostName(): String = hostInfo?.userName ?: ""

  /**
   * 해당 룸에서 Agora Channel 접속을 시도한다.
   * */
  private fun joinChannel() {
    joinAgoraChannel(roomId(), hostId())
  }

  /**
   * Agora.io 실시간 SDK 를 초기화한다.
   * */
  private fun initRtc(context: Context, agoraAppId: String) {
    logInfo(
      "MultiGuestManager#init roomId ${roomId()}, userId ${hostId()}, userName ${hostName()}"
    )

    // hostId() is already valid here because createRoom assigns hostInfo first, so the engine is
    // created with the host's uid.
    WorkerThread.initialize(context, agoraAppId, hostId())

    logInfo(
      "MultiGuestManager#init WorkerThread initialized!"
    )

    val engine = WorkerThread.getInstance()
    // Registered before createRoom calls joinChannel, so the join result reaches eventHandler.
    engine.eventDispatcher.addHandler(eventHandler)
    engine.configEngine(
        1, VideoEncoderConfiguration.VD_640x360, VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_ADAPTIVE)

    // custom video
    videoSource.setRtcEngine(engine.rtcEngine)
    engine.setVideoSource(videoSource)
    // In the Agora API these flags are enable, useTexture and pushMode: frames are pushed by the
    // app as buffers, not textures.
    engine.rtcEngine.setExternalVideoSource(true, false, true)
  }

  /**
   * 방이 사라졌을때 핸들링 작업. 이벤트 핸들러를 제거하고,
   * 작업 스레드를 종료한다.
   * */
  private fun onRoomDestroyed() {
    logInfo(
      "onRoomDestroyed"
    )

    if (roomInfo != null && hostInfo != null) {
      // Emits event 10 first, then removes the handler so later engine callbacks no longer reach
      // this manager, and stops the worker only if it is still running.
      callback?.onEvent(roomInfo!!, hostInfo!!, 10)
    }

    val engine = WorkerThread.getInstance()
    if (engine != null) {
      engine.eventDispatcher.removeHandler(eventHandler)
      if (engine.isAlive()) {
        engine.exit()
      }
    }
  }

  /**
   * Agora Channel 에 모두 접속된 상태인지 확인한다.
   * */
  private fun checkRoomReady() {
    logInfo(
      "checkRoomReady rtc? $rtcJoined,  rtm? $rtmJoined"
    )

    // Both the RTC and RTM flags are needed, whichever arrives last triggers event 3.
    if (rtcJoined && rtmJoined) {
      if(roomInfo != null && hostInfo != null) {
        callback?.onEvent(roomInfo!!, hostInfo!!, 3)
      }
    }
  }

  /**
   * Agora Channel 에 접속한다.
   * @param channelName roomId
   * @param uid 로컬 유저 id
   * */
  private fun joinAgoraChannel(channelName: String, uid: Int) {
    logInfo(
      "MultiGuestManager#joinAgoraChannel slug $channelName, userId $uid"
    )

    val engine = WorkerThread.getInstance()
    engine.joinChannel(channelName, uid)
    if (!engine.checkJoined(true)) {
      // A false check is reported as error 10001; the join itself is still confirmed only by
      // onJoinChannelSuccess.
      notifyError(10001)
    }
  }

  fun onGuestConnected(uid: Int): Boolean {
    /*
    * 정식으로 로컬에서 acceptGuest 를 실행한 시청자인지 미리 확인한다.
    * 그렇지 않은 시청자는 음소거 후 임시 리스트에 넣는다.
    * */
    var data = findGuest(uid, joiningGuests)
    // A join request without a seat (position 0 or less) has not been accepted, so the co-host
    // list is searched instead; findGuest also matches guestId there.
    if (data == null || data.position <= 0) {
      data = findGuest(uid, coHosts)
    }

    if (data != null) {
      logInfo(
        "onGuestConnected uid $uid => ${data.userName}, position ${data.position}"
      )

      // State 4 marks the guest as connected; moveToConnected then drops it from every other list.
      data.currentState = 4

      moveToConnected(data)

      // Looks the guest up again in connectedGuests after the move, and sends type 90 carrying the
      // seat as its guestId.
      val mine = findGuest(uid, connectedGuests)
      if (mine != null) {
        sendChatMessage(createMessage(90, mine, true,
            mine.position))
      }

      val engine: WorkerThread = WorkerThread.getInstance()
      // Unmutes in case this uid was muted earlier as unknown.
      engine.rtcEngine.muteRemoteAudioStream(uid, false)

      if (callback != null) {
        // roomInfo!! relies on createRoom having run.
        callback?.onGuestEvent(
            roomInfo!!,
            UserInfo(uid, data.userName, data.userImage, data.userGender, data.position),
            4
        )
      }


      return true
    }

    logInfo(
      "onGuestConnected uid $uid. UNKNOWN THIS GUEST!"
    )

    val engine: WorkerThread = WorkerThread.getInstance()
    // For an unapproved uid, its audio is muted, a type 5 kick with a placeholder guest is
    // broadcast, and the uid is remembered so a later chat join resends the kick.
    engine.rtcEngine.muteRemoteAudioStream(uid, true)
    removeGuest(uid = uid, pending = true)
    unknownGuests[uid] = uid

    return false
  }

  /**
   * fromRtm true means received over chat; false means built by this manager. Types 2, 3, 7, 8 and
   * 23 are accepted only locally and are broadcast, then applied. Types 1, 9, 10 and 20 are
   * accepted only from chat and are applied without rebroadcast. Type 5 is acted on only when
   * local, and any other type is ignored.
   */
  private fun handleMultiGuestMessage(
      message: MultiGuestMessage, fromRtm: Boolean
  ) {
    logInfo(
      "handleMultiGuestMessage fromRtm $fromRtm, message $message"
    )

    val guest = message.getGuest()
    if (guest != null) {
      // Messages with no guest, or for another room's slug, are dropped before the type is read.
      if (roomId() != message.slug) {
        logInfo(
          "handleMultiGuestMessage ignored. invalid roomId. expected ${roomId()}, actual ${message.slug}"
        )
        return
      }

      if (fromRtm) {
        // For received messages the guest carried must have the host's user id, otherwise the
        // message is ignored.
        if (hostId() != guest.userId) {
          logInfo(
            "handleMultiGuestMessage ignored. invalid host id. expected ${hostId()}, actual ${guest.userId}"
          )
          return
        }
      }

      when (message.messageType) {
        1 -> {
          if (!fromRtm) {
            return
          }

          // A request from a uid that is already connected is answered with type 11 and event 201
          // instead of creating a new request.
          val activeGuest = findGuest(message.getSenderUserId(), connectedGuests)
          if (activeGuest != null) {
            callback?.onGuestEvent(roomInfo!!,
                hostInfo!!,
                activeGuest.toGuestUser(),
                201)

            val replyGuest = newGuest(activeGuest.userId).also {
              it.userName = activeGuest.userName
              it.userImage = activeGuest.userImage
              it.userGender = activeGuest.userGender
            }

            sendChatMessage(createMessage(11, replyGuest, true))
          }
          else {
            val newGuest =
                newGuestRemoteRequest(message)
            // contains uses MultiGuestJoinInfo equality, so a repeated request adds no entry and
            // sends no event only when equals matches.
            if (!joiningGuests.contains(newGuest)) {
              joiningGuests.add(newGuest)
              callback?.onGuestEvent(roomInfo!!, newGuest.toGuestUser(), 1)
              callback?.updatedGuests(joiningGuests.size)
            }
          }
        }
        2 -> {
          if (fromRtm) {
            return
          }
          sendChatMessage(message)
          callback?.onGuestEvent(roomInfo!!, guest.toGuestUser(), 2)
        }
        3 -> {
          if (fromRtm) {
            return
          }
          sendChatMessage(message)
          callback?.onGuestEvent(roomInfo!!, guest.toGuestUser(), 3)
          joiningGuests.remove(guest)
          callback?.updatedGuests(joiningGuests.size)
        }
        5 -> {
          if (!fromRtm) {
            // A new type 5 is built with updateState false and guestId 0, so currentState is left
            // as removeGuest set it.
            sendChatMessage(createMessage(5, guest, false))
          }
        }
        7 -> {
          if (fromRtm) {
            return
          }
          sendChatMessage(message)
          guest.position = message.position
          // No duplicate check, so the same guest sent twice as type 7 appears twice.
          coHosts.add(guest)
          callback?.onGuestEvent(roomInfo!!, guest.toCoHostInfo(),
              message.position, 0)
        }

        8 -> {
          if (fromRtm) {
            return
          }
          sendChatMessage(message)
          coHosts.remove(guest)
          callback?.onGuestEvent(
              roomInfo!!, guest.toCoHostInfo(),
              message.position, 1
          )
        }

        9 -> {
          if (!fromRtm) {
            return
          }

          // Removal relies on equality with a fresh object built from the message, not on the
          // guest found by id.
          coHosts.remove(newGuestRemoteRequest(message))
          callback?.onGuestEvent(
              roomInfo!!,
              guest.toCoHostInfo(),
              message.position,
              2
          )
        }

        10 -> {
          if (fromRtm) {
            // Only a sender still listed as co-host is processed. Its guestId is updated before
            // the API call, so the call's targetGuestId uses the sender's new id.
            val coHostInActive = findGuest(message.getSenderUserId(), coHosts)
            if (coHostInActive != null) {
              logError(
                "handleMultiGuestMessage. MultiGuestState.COHOST_ACCEPTED updating guest id ${message.getSenderGuestId()} for uid: ${coHostInActive.userId}"
              )
              coHostInActive.guestId = message.getSenderGuestId()

              val coHostInfo = guest.toCoHostInfo()
              callback?.onGuestEvent(
                  roomInfo!!, coHostInfo,
                  coHostInActive.position, 3
              )

              addCoHost(
                  uid = coHostInfo.userId,
                  slug = roomInfo!!.slug,
                  sourceGuestId = coHostInActive.position,
                  targetGuestId = coHostInActive.guestId
              ) { success ->
                if (success) {
                  callback?.onGuestEvent(
                      roomInfo!!, coHostInfo,
                      coHostInActive.position, 4
                  )

                  val reply =
                      createMessage(21, coHostInActive, true,
                          coHostInActive.position)
                  sendChatMessage(reply)

                  // On success the co-host waits in connectingGuests like an accepted guest until
                  // onGuestConnected moves it.
                  connectingGuests.add(coHostInActive)
                  if (isRoomFull()) {
                    callback?.onEvent(roomInfo!!, hostInfo!!, 4)
                  }
                }
                else {
                  callback?.onGuestEvent(
                      roomInfo!!, coHostInfo,
                      coHostInActive.position, 5
                  )

                  coHosts.remove(coHostInActive)
                  val reply =
                      createMessage(22, coHostInActive, true,
                          coHostInActive.position)
                  sendChatMessage(reply)
                }
              }
            }

          }
        }

        20 -> {
          if (fromRtm) {
            val joinInfo = newGuestRemoteRequest(message)
            // Only requests still pending are withdrawn and reported with event 6; unknown ones
            // are ignored.
            if (joiningGuests.contains(joinInfo)) {
              joiningGuests.remove(joinInfo)
              connectingGuests.remove(joinInfo)
              callback?.onGuestEvent(roomInfo!!, joinInfo.toGuestUser(), 6)
              callback?.updatedGuests(joiningGuests.size)
            }
          }
        }

        23 -> {
          if (fromRtm) {
            return
          }
          sendChatMessage(message)
          callback?.onGuestEvent(
              roomInfo!!, guest.toGuestUser(), 7
          )

          connectingGuests.remove(guest)
          joiningGuests.remove(guest)
          callback?.updatedGuests(joiningGuests.size)
        }

        else ->  {

        }
      }
    }
  }

  fun onGuestDisconnected(uid: Int, connectedToWebApi: Boolean) {
    // Later matches overwrite orignal, so the reported guest comes from coHosts first, then
    // connectedGuests, then joiningGuests. A match only in connectingGuests is removed but never
    // reported. Example: an accepted guest still in joiningGuests and connectingGuests is reported
    // from joiningGuests.
    var orignal: MultiGuestJoinInfo? = null

    var guest = findGuest(uid, connectingGuests)
    if (guest != null) {
      connectingGuests.remove(guest)
    }

    guest = findGuest(uid, joiningGuests)
    if (guest != null) {
      joiningGuests.remove(guest)
      callback?.updatedGuests(joiningGuests.size)
      orignal = guest
    }

    if (connectedToWebApi) {
      guest = findGuest(uid, connectedGuests)
      if (guest != null) {
        connectedGuests.remove(guest)
        orignal = guest
      }
    }

    guest = findGuest(uid, coHosts)
    if (guest != null) {
      coHosts.remove(guest)
      orignal = guest
    }

    if (connectedToWebApi) {
      if (orignal != null) {
        callback?.onGuestEvent(
            roomInfo!!,
            UserInfo(
                orignal.userId,
                orignal.userName,
                orignal.userImage,
                orignal.userGender,
                orignal.position
            ),
            5
        )
      }

      if (orignal != null) {
        // Sends the guest's own slug and seat with sourceGuestId 0; the result is only logged.
        removeCoHost(uid, orignal.slug, orignal.position)
      }
    }

    if (unknownGuests.remove(uid) != null) {
      logInfo(
        "onGuestDisconnected. removed unknown guest"
      )
    }
  }

  /**
   * 게스트 접속 승인 시 웹 API 를 통해 참여자 승인 처리를 요청하고,
   * 그 결과에 따른 메시지를 처리한다.
   *
   * @param uid 시청자 유저아이디
   * @param sd 배정할 자리 번호
   * */
  private fun acceptGuest(uid: Int, sd: Int) {
    // Only a viewer with a pending request can be accepted. The checks that follow stop at the
    // first failure and each reports its own error code.
    val data = findGuest(uid, joiningGuests)
    if (data == null) {
      notifyError(101)
      return
    }

    /*
    * 같은 SD 를 이미 사용 중인 접속 또는 접속 진행 중인 게스트가 있으면 거부한다.
    * */
    val sdUsedMember = findConnectedGuest(sd)
        ?: connectingGuests.firstOrNull { it.position == sd && it.userId != uid }
    if (sdUsedMember != null) {
      notifyError(102)
      return
    }

    /*
    * 같은 SD 의 코호스트가 다른 유저이거나,
    * 이 시청자가 다른 SD 의 코호스트이면 거부한다.
    * */
    val coHostUidInUsed = findCoHost(sd)
    if (coHostUidInUsed != null) {
      if (coHostUidInUsed.userId != uid) {
        notifyError(103)
        return
      }
    }

    val coHostSdInUsed = findGuest(uid, coHosts)
    if (coHostSdInUsed != null) {
      if (coHostSdInUsed.position != sd) {
        notifyError(106)
        return
      }
    }

    // Example: with maxGuests 3, two connected and one connecting guest reject the accept with
    // 105.
    val isRoomFull = isRoomFull()
    if (isRoomFull) {
      notifyError(105)
      return
    }

    // The seat is reserved and counted by isRoomFull before the API answers, so a second accept
    // for the same seat is rejected meanwhile.
    data.position = sd
    connectingGuests.add(data)

    addCoHost(
        uid = uid,
        slug = data.slug,
        sourceGuestId = data.position,
        targetGuestId = data.guestId
    ) {
      // The result runs as a local message. Type 2 broadcasts the acceptance and keeps the guest
      // waiting for its RTC join; type 23 broadcasts the failure and removes it from the joining
      // and connecting lists.
      val message =
          if (it) {
            createMessage(2, data, true, sd)
          } else {
            createMessage(
                23, data, true, sd
            )
          }

      handleMultiGuestMessage(message, false)

      if (isRoomFull()) {
        callback?.onEvent(roomInfo!!, hostInfo!!, 4)
      }
    }
  }

  /**
   * @return 접속중(발행중)인 시청자 정보
   * */
  private fun findConnectedGuest(position: Int): MultiGuestJoinInfo? {
    for (guest in connectedGuests) {
      if (guest.position == position) {
        return guest
      }
    }

    return null
  }

  /**
   * @return 코호스트 정보
   * */
  private fun findCoHost(position: Int): MultiGuestJoinInfo? {
    for (guest in coHosts) {
      if (guest.position == position) {
        return guest
      }
    }

    return null
  }

  /**
   * Example: a roomType of 4 allows 3 guests; the default room type applies before createRoom sets
   * roomInfo.
   */
  fun maxGuests(): Int {
    val roomType = roomInfo?.roomType ?: RoomType.ROOM_TYPE_FOUR.value
    return roomType - 1
  }

  fun connectedGuestCount() = connectedGuests.size

  /**
   * 참여 요청중인 시청자 목록
   * */
  fun joiningGuestList(): List<MultiGuestJoinInfo> = joiningGuests

  /**
   * Guests that were accepted but are still connecting count too, so the limit holds while API
   * calls are pending.
   */
  private fun isRoomFull() = connectedGuestCount() + connectingGuests.size >= maxGuests()

  private fun findGuest(
      uid: Int, joinedGuests: List<MultiGuestJoinInfo?>
  ): MultiGuestJoinInfo? {
    for (one in joinedGuests) {
      // Matches either the user id or the guest id, so both kinds of uid find the entry; entries
      // are assumed non-null.
      if (uid == one!!.userId || uid == one.guestId) {
        return one
      }
    }

    return null
  }

  /**
   * The contains guard avoids duplicate connected entries; removal from the other lists uses
   * equality.
   */
  private fun moveToConnected(guest: MultiGuestJoinInfo) {
    if (!connectedGuests.contains(guest)) {
      connectedGuests.add(guest)
    }
    connectingGuests.remove(guest)
    joiningGuests.remove(guest)
    coHosts.remove(guest)
    callback?.updatedGuests(joiningGuests.size)
  }

  private fun createMessage(
      eventType: Int,
      guest: MultiGuestJoinInfo? = null,
      updateState: Boolean = false,
      guestId: Int = 0
  ): MultiGuestMessage {
    // With updateState the event type is also written into the guest's currentState. hostInfo!!
    // requires createRoom to have run.
    if (guest != null && updateState) {
      guest.currentState = eventType
    }
    return MultiGuestMessage.ownRemoteMessage(
        slug = roomId(),
        user = hostInfo!!,
        senderState = eventType,
        messageUser = guest,
        guestId = guestId
    )
  }

  /**
   * Placeholder with only slug and id set; used for type 11 replies and to kick uids that are not
   * connected.
   */
  private fun newGuest(userId: Int): MultiGuestJoinInfo {
    return MultiGuestJoinInfo().also {
      it.slug = roomId()
      it.userId = userId
      it.userName = ""
      it.userImage = ""
      it.userGender = ""
    }
  }

  private fun sendChatMessage(message: MultiGuestMessage) {
    try {
      agoraChatManager.sendChatMessage(ChatMessage(message))
    } catch (e: Exception) {
      logError(e.message ?: "")
    }
  }

  private fun removeGuest(uid: Int, pending: Boolean) {
    // Only connected guests are found; with pending, an unknown uid gets a placeholder so the kick
    // still goes out. A guest already in state 5 is logged but kicked again.
    var removeTarget = findGuest(uid, connectedGuests)
    if (removeTarget == null && pending) {
      removeTarget = newGuest(uid)
    }

    if (removeTarget != null) {
      if (removeTarget.currentState == 5) {
        logError(
          "removeGuest $uid. This user is already in disconnecting state"
        )
      }

      handleMultiGuestMessage(
          createMessage(
              5, removeTarget, true
          ),
          false
      )
    }
  }

  private fun disconnectGuest(uid: Int) {
    onGuestDisconnected(uid = uid, connectedToWebApi = false)
  }

  private fun addCoHost(
      uid: Int,
      slug: String,
      sourceGuestId: Int,
      targetGuestId: Int,
      onResult: (Boolean) -> Unit
  ) {
    // The request runs in the activity's lifecycleScope, so it is cancelled with the activity and
    // onResult may never run. A non-AppCompatActivity context makes the cast throw, and a null
    // context only logs without calling onResult.
    context?.let {
      (it as AppCompatActivity).lifecycleScope.launch {
        streamService
            .addCoHost(
                AddCoHostRequest(
                    uid, slug, sourceGuestId, targetGuestId
                )
            )
            .catch { t ->
              logError(
                "addCoHost | ${t.message}"
              )

              // An exception in the flow counts as failure. Success, network and generic errors
              // map to true or false, and other states such as loading are ignored.
              onResult(false)
            }
            .collect { response ->
              when (response) {
                is ResultWrapper.Success -> {
                  onResult(true)
                }
                is ResultWrapper.NetworkError -> onResult(false)
                is ResultWrapper.GenericError -> onResult(false)
                else -> {
                  // 진행 중 상태는 무시한다
                }
              }
            }
      }
    } ?: run {
      logError(
        "call api addCosHost but the context is null"
      )
    }
  }

  /**
   * Fire-and-forget: failures are logged and responses discarded, so the local lists never depend
   * on this result.
   */
  private fun removeCoHost(uid: Int, slug: String, position: Int, sourceGuestId: Int = 0) {
    context?.let {
      (it as AppCompatActivity).lifecycleScope.launch {
        streamService
            .removeCoHost(
                RemoveCoHostRequest(
                    uid, slug,
                    position, sourceGuestId
                )
            )
            .catch { t ->
              logError(
                "removeCoHost | ${t.message}"
              )
            }
            .collect { }
      }
    } ?: run {
      logError(
        "call api removeCoHost but the context is null"
      )
    }
  }

  override fun release() {
  }

  companion object
}
