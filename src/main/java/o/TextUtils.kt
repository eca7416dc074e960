/*
 * Shortens long display names, and runs a chat service over an RTM client and a single channel
 * behind ChatManager. initialize stores the context and user info, creates the client once and
 * starts a login; a successful login (or error code 8) fires the login callbacks and joins the
 * channel named by the user info. Outgoing ChatMessage objects are sent as Gson JSON text.
 * Incoming channel text is parsed back and posted to chatCallbacks on the main looper, along with
 * the sender id as an Int. Connection state changes update loginState and the relogin fields
 * before being passed on to clientListeners, and release leaves and releases the channels before
 * logging out.
 */
package o

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.google.gson.Gson
import io.agora.rtm.ErrorInfo
import io.agora.rtm.ResultCallback
import io.agora.rtm.RtmChannel
import io.agora.rtm.RtmChannelAttribute
import io.agora.rtm.RtmChannelListener
import io.agora.rtm.RtmChannelMember
import io.agora.rtm.RtmClient
import io.agora.rtm.RtmClientListener
import io.agora.rtm.RtmFileMessage
import io.agora.rtm.RtmImageMessage
import io.agora.rtm.RtmMediaOperationProgress
import io.agora.rtm.RtmMessage
import sg.galreno.lib.core.model.chat.ChatMessage
import java.util.regex.Pattern

/**
 * Serves as the default for upperCasePrefixLength and as the fixed prefix length for Han names.
 */
private var defaultPrefixLength = 8
/**
 * Names of this many characters or fewer are returned unchanged, whatever they contain.
 */
private const val maxLength = 12
// matches text that contains at least 8 Han characters
private val hanPattern: Pattern = Pattern.compile("^(\\P{sc=Han}*\\p{sc=Han}){8}.*$", Pattern.DOTALL)
// matches ASCII text that contains at least 12 upper-case letters
private val upperCasePattern: Pattern = Pattern.compile("^(?=(?:[^A-Z]*[A-Z]){12})[a-zA-Z0-9!@#\$%^&*()\\-+{}|\\\\;'<>?=_`~\\[\\]:\",./ ]+\$")

/**
 * Shortens only names longer than 12 characters that match one of the two patterns. For example, a
 * 13-character name holding 8 Han characters becomes its first 8 characters plus "...", which is
 * 11 characters. A 14-character ASCII name with 12 upper-case letters becomes its first
 * upperCasePrefixLength characters plus "...".
 */
fun String.shortenDisplayName(upperCasePrefixLength: Int = defaultPrefixLength): String {
    return if (isEmpty()) {
        ""
    } else if (length > maxLength) {
        // The Han check runs first, so a name that matches it always uses defaultPrefixLength and
        // ignores the argument.
        if (hanPattern.matcher(this).find()) {
            substring(0, defaultPrefixLength) + "..."
        } else {
            // The pattern must match the whole name, so any character outside the listed ASCII set
            // makes the name stay whole. upperCasePrefixLength must lie between 0 and length, or
            // substring throws.
            if (upperCasePattern.matcher(this).find()) {
                substring(0, upperCasePrefixLength) + "..."
            } else {
                // Long names that match neither pattern are kept in full.
                this
            }
        }
    } else {
        this
    }
}

class AgoraChatManager : ChatManager {
    private var rtmClient: RtmClient? = null
    // 0: logged out, 5: logging in, 1: logged in
    private var loginState = 0
    private var userInfo: ChatUserInfo? = null
    private var loginCallback: LoginCallback? = null
    /**
     * Notified of every login success or failure, after the single loginCallback.
     */
    private val loginCallbacks = mutableListOf<LoginCallback>()
    /**
     * Receive every connection state change and every peer message after the internal handling.
     */
    private val clientListeners = mutableListOf<RtmClientListener>()
    private var chatCallbacks = mutableListOf<ChatCallback>()
    private var channel: RtmChannel? = null
    private var extraChannels: MutableMap<String, RtmChannel> = mutableMapOf()
    private var context: Context? = null
    /**
     * Set when the connection reports state 3; cleared together with pendingUserId when state 1
     * follows.
     */
    private var reloginUserId: String? = null
    private var pendingUserId: String? = null
    private val gson = Gson()
    /**
     * Channel events and send results are posted through this handler so that chatCallbacks run on
     * the main looper.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    companion object {

    }

    override fun addChatCallback(chatCallback: ChatCallback) {
        // Duplicates are detected with equals, so a callback added twice is notified only once.
        if (!chatCallbacks.contains(chatCallback)) chatCallbacks.add(chatCallback)
    }

    override fun sendChatMessage(chatMessage: ChatMessage) {
        // flatMessage runs only when the text is null or empty, so a message that already has text
        // is sent as it is.
        if (chatMessage.message == null || chatMessage.message!!.isEmpty()) {
            chatMessage.flatMessage(gson)
        }
        sendMessage(chatMessage)
    }

    /**
     * One listener instance is shared by every channel that createChannel makes from
     * subscribeToChannel.
     */
    private val channelListener = ChannelListener()

    override fun initialize(context: Context, chatUserInfo: ChatUserInfo) {
        this.context = context
        userInfo = chatUserInfo
        val appId = SdkConfig.instance().agoraAppId()
        // Fails before any client is created, so no login is attempted without an app id.
        if (appId.isNullOrEmpty()) {
            throw IllegalArgumentException("Agora app id must not be null. Please use BeliveSdkInitialization.Builder#setAgoraAppId to set a valid app id")
        }
        initAgora(appId, "${chatUserInfo.userId()}")
        loginIfNeeded("${chatUserInfo.userId()}")
    }

    override fun getChatUserInfo(): ChatUserInfo? {
        return userInfo
    }

    override fun release() {
        // Channels are left and released before the logout, while the client is still logged in.
        releaseCurrentChannel()
        releaseExtraChannels()


        logout()
        // Clearing the field makes the next subscribeToChannel create a new channel object.
        channel = null
    }

    private fun initAgora(appId: String, userId: String) {
        try {
            Logger.debug("initAgora userId: $userId")
            // Only the first call creates a client. A later initialize with another user reuses
            // it, and this listener's log lines keep the first userId.
            if (rtmClient != null) {
                Logger.debug("initAgora userId: $userId IGNORED. Already init")
                return
            }
            rtmClient = RtmClient.createInstance(context, appId, object : RtmClientListener {
                override fun onConnectionStateChanged(state: Int, reason: Int) {
                    Logger.debug("onConnectionStateChanged state$state, reason: $reason, uid $userId")
                    // RTM connection state codes
                    when (state) {
                        1 -> {
                            // State 1 clears both relogin fields, but only if state 3 set
                            // reloginUserId first.
                            if (reloginUserId != null) {
                                pendingUserId = null
                                reloginUserId = null
                            }
                        }
                        3 -> {
                            reloginUserId = userId
                        }

                        5 -> {
                            // The connection is aborted, so a later loginIfNeeded must log in again.
                            loginState = 0
                            // onRemoteLogin is raised only for this state and reason pair. Other
                            // reasons in state 5 only reset the login state and are passed on to
                            // clientListeners.
                            if (reason == 8) {
                                for (chatCallback in chatCallbacks) {
                                    chatCallback.onRemoteLogin()
                                }
                            }
                        }
                    }
                    // Forwarded for every state, directly rather than through mainHandler.
                    clientListeners.forEach { listener -> listener.onConnectionStateChanged(state, reason) }
                }

                override fun onMessageReceived(rtmMessage: RtmMessage, peerId: String) {
                    Logger.debug("Agora | global chat | onMessageReceived peerId: $peerId")

                    clientListeners.forEach { listener -> listener.onMessageReceived(rtmMessage, peerId) }
                }

                override fun onImageMessageReceivedFromPeer(rtmImageMessage: RtmImageMessage, s: String) {
                }

                override fun onFileMessageReceivedFromPeer(rtmFileMessage: RtmFileMessage, s: String) {
                }

                override fun onMediaUploadingProgress(rtmMediaOperationProgress: RtmMediaOperationProgress, l: Long) {
                }

                override fun onMediaDownloadingProgress(rtmMediaOperationProgress: RtmMediaOperationProgress, l: Long) {
                }

                override fun onTokenExpired() {
                    Logger.debug("AgoraChatManager#onTokenExpired")
                }

                override fun onPeersOnlineStatusChanged(map: Map<String, Int>) {
                }
            })

        } catch (e: Exception) {
            Logger.error(e)
            // Any creation error becomes an unchecked exception that carries the full stack trace.
            throw RuntimeException("NEED TO check rtm sdk init fatal error\n" + Log.getStackTraceString(e))
        }
    }

    private fun loginIfNeeded(userId: String) {
        if (rtmClient == null) return

        Logger.debug("agora loginIfNeeded userId: $userId will login " + (loginState == 0))
        // The interim value 5 blocks a second login call until the result arrives, and state 1
        // skips login as well.
        if (loginState == 0) {
            loginState = 5
            rtmClient!!.login(null, userId, object : ResultCallback<Void?> {
                override fun onSuccess(responseInfo: Void?) {
                    Logger.debug("Agora | global chat | login success! uid $userId")
                    loginState = 1
                    loginCallback?.onLoginSuccess()
                    if (loginCallbacks.isNotEmpty()) {
                        loginCallbacks.forEach {
                            it.onLoginSuccess()
                        }
                    }
                    // The empty-string fallback only changes the logged name, because
                    // subscribeToChannel takes the channel id from userInfo.
                    subscribeToChannel(userInfo?.channelId() ?: "")
                }

                override fun onFailure(errorInfo: ErrorInfo) {
                    // Code 8 is handled as a successful login: the state is set, login callbacks
                    // fire and the channel is subscribed.
                    if (errorInfo.errorCode == 8) {
                        Logger.debug("Agora | global chat | logged in already!")
                        onSuccess(null)
                    } else {
                        Logger.debug("Agora | global chat | login failed. error: $errorInfo")
                        loginState = 0
                        loginCallback?.onLoginFailed()
                        if (loginCallbacks.isNotEmpty()) {
                            loginCallbacks.forEach {
                                it.onLoginFailed()
                            }
                        }
                    }
                }
            })
        }
    }

    fun subscribeToChannel(channel: String) {
        Logger.debug("AgoraChatManager#subscribeToChannel $channel")
        // The channel is created from the stored user info's channel id only when none exists; the
        // argument is used only in the log lines.
        if (this.channel == null) {
            val localChannelName = userInfo!!.channelId()
            createChannel(localChannelName, channelListener)
        }
        // If the client is null, no channel exists, so nothing joins and no onSubscribeResult is
        // delivered.
        this.channel?.join(object : ResultCallback<Void?> {
            override fun onSuccess(aVoid: Void?) {
                Logger.debug("AgoraChatManager#subscribeToChannel $channel success")
                chatCallbacks.forEach {
                    it.onSubscribeResult(0)
                }
            }

            override fun onFailure(errorInfo: ErrorInfo?) {
                Logger.debug("AgoraChatManager#subscribeToChannel $channel failed ${errorInfo?.errorCode}, ${errorInfo?.errorDescription}")
                chatCallbacks.forEach {
                    // Every join failure is reported as 51, whatever the error code; success is
                    // reported as 0.
                    it.onSubscribeResult(51)
                }
            }
        })
    }

    fun createChannel(channelId: String?, listener: RtmChannelListener?): RtmChannel? {
        if (rtmClient == null) return null
        // Replaces the field; any channel held before is not left or released here.
        channel = rtmClient!!.createChannel(channelId, listener)
        return channel
    }

    fun sendMessage(message: ChatMessage?) {
        // Without a channel, client or message the call returns silently, and no onMessageSent is
        // raised.
        if (channel != null && rtmClient != null && message != null) {
            val rawMessage = gson.toJson(message)
            val msgObj = rtmClient!!.createMessage()
            msgObj.text = rawMessage
            // The callback holds the same chatCallbacks list object, so callbacks added before the
            // send completes are notified too.
            channel!!.sendMessage(msgObj, MessageSendCallback(rawMessage, message, chatCallbacks, mainHandler))
        }
    }

    private fun logout() {
        if (rtmClient != null) {
            rtmClient!!.logout(LogoutCallback())
            // loginState resets at once, without waiting for LogoutCallback, so a following
            // loginIfNeeded logs in again.
            loginState = 0
            Logger.debug("Agora | global chat | logged out")
        }
    }

    private inner class ChannelListener : RtmChannelListener {
        override fun onMessageReceived(message: RtmMessage?, member: RtmChannelMember?) {
            Logger.debug("rtmChannelListener#onMessageReceived ${message?.text}, member ${member?.userId}. Thread ${Thread.currentThread().name}")
            if (message == null) {
                return
            }
            val text = message.text
            if (text != null && member != null && member.userId != null) {
                // Only senders whose user id parses as an Int are handled; for example "1234"
                // gives 1234, while "abc" is dropped without a callback.
                val sync = member.userId.toIntOrNull()
                if (sync != null) {
                    val typeIndex = sync
                    try {
                        val chatMessage = gson.fromJson(text, ChatMessage::class.java)
                        if (chatMessage == null) {
                            return
                        }

                        // The model is completed before posting, so callbacks receive the fully
                        // parsed message.
                        chatMessage.parseMessageModel(gson)

                        mainHandler.post(object : Runnable {
                            override fun run() {
                                chatCallbacks.forEach {
                                    it.onMessageReceived(chatMessage, typeIndex)
                                }
                            }
                        })
                    } catch (e: Exception) {
                        // Malformed JSON is logged and the message is dropped.
                        Logger.error(e.message ?: "")
                    }
                }
            }
        }

        override fun onImageMessageReceived(imageMessage: RtmImageMessage?, member: RtmChannelMember?) {
        }

        override fun onFileMessageReceived(fileMessage: RtmFileMessage?, member: RtmChannelMember?) {
        }

        override fun onMemberCountUpdated(count: Int) {
            Logger.debug("rtmChannelListener#onMemberCountUpdated $count")
        }

        override fun onAttributesUpdated(attributes: List<RtmChannelAttribute>?) {
        }

        override fun onMemberJoined(member: RtmChannelMember?) {
            Logger.debug("rtmChannelListener#onMemberJoined ${member?.userId}")
            if (member != null && member.userId != null) {
                // Same numeric-id rule as incoming messages; members with non-numeric ids produce
                // no onUserJoined.
                val sync = member.userId.toIntOrNull()
                if (sync != null) {
                    val typeIndex = sync
                    mainHandler.post(object : Runnable {
                        override fun run() {
                            chatCallbacks.forEach {
                                // Only the numeric id is known here, so the other ChatUser fields
                                // are empty strings.
                                it.onUserJoined(ChatUser(typeIndex, "", "", ""))
                            }
                        }
                    })
                }
            }
        }

        override fun onMemberLeft(member: RtmChannelMember?) {
            Logger.debug("rtmChannelListener#onMemberLeft ${member?.userId}")
            if (member != null && member.userId != null) {
                // Members with non-numeric ids produce no onUserLeft.
                val sync = member.userId.toIntOrNull()

                if (sync != null) {
                    val typeIndex = sync
                    mainHandler.post(object : Runnable {
                        override fun run() {
                            chatCallbacks.forEach {
                                it.onUserLeft(ChatUser(typeIndex, "", "", ""))
                            }
                        }
                    })
                }
            }
        }
    }

    /**
     * Reports one send result to the callbacks on the handler's thread; rawMessage is the JSON
     * that was sent, and it is kept for logging.
     */
    private class MessageSendCallback(private val rawMessage: String, private val message: ChatMessage, private val chatCallbacks: List<ChatCallback>?, private val handler: Handler) : ResultCallback<Void?> {
        override fun onSuccess(aVoid: Void?) {
            Logger.debug("Agora | chat | send message success: $rawMessage")
            handler.post(object : Runnable {
                override fun run() {
                    chatCallbacks?.forEach { it.onMessageSent(message, 0) }
                }
            })
        }

        override fun onFailure(errorInfo: ErrorInfo) {
            Logger.debug("Agora | chat | send message failed. ${errorInfo.errorCode}: $rawMessage")
            handler.post(object : Runnable {
                override fun run() {
                    chatCallbacks?.forEach {
                        // map the RTM send error code to a chat result code
                        it.onMessageSent(
                                message, when (errorInfo.errorCode) {
                            // RTM codes 1 to 4 map to 501 to 504, 101 to 505 and 102 to 506; any
                            // other code, for example 7, also becomes 501.
                            1 -> 501
                            2 -> 502
                            3 -> 503
                            4 -> 504
                            101 -> 505
                            102 -> 506
                            else -> 501
                        }
                        )
                    }
                }
            })
        }
    }

    private class LogoutCallback : ResultCallback<Void?> {
        override fun onSuccess(aVoid: Void?) {
            Logger.debug("Agora | chat | logout successfully")
        }

        override fun onFailure(errorInfo: ErrorInfo) {
            Logger.debug("Agora | chat | logout failed $errorInfo")
        }
    }

    fun releaseExtraChannels() {
        if (extraChannels.isEmpty()) return
        extraChannels.keys.forEach {
            // Each stored channel is left and released through releaseChannel.
            releaseChannel(extraChannels[it])
        }
        // The map is cleared only after the loop, so it is not changed while its keys are
        // iterated.
        extraChannels.clear()
        Logger.debug("releaseExtraChannels. Extra channels size %s", extraChannels.size)
    }


    fun releaseCurrentChannel() {
        releaseChannel(channel)
    }

    private fun releaseChannel(channel: RtmChannel?) {
        if (channel != null) {
            // leave is given no callback, so its result is never observed; release runs right
            // after it.
            channel.leave(null)
            channel.release()

            Logger.debug("releaseChannel %s", channel.id)
        }
    }
}
