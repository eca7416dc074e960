/*
 * Builds chat messages from the user held in chatState and sends them through chatState.
 * openDialog hands the user info to chatState.application. Each send method does nothing while
 * chatState.currentUser is null. sendMessage runs inside a coroutine on the activity's
 * lifecycleScope, while the other senders run at once on the caller's thread. An activity result
 * with request code 101 is turned into a type-4 status message, and setActive is an empty hook for
 * subclasses.
 */
package o

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import kotlinx.coroutines.launch
import sg.galreno.lib.core.model.StreamModel
import sg.galreno.lib.core.model.StreamStatisticModel
import sg.galreno.lib.core.model.chat.ChatMessage
import sg.galreno.lib.core.model.chat.ChatMessageModel
import sg.galreno.lib.core.model.chat.StatisticsMessageModel

open class ChatController(activity: AppCompatActivity?) : DefaultGpsListener {
    /**
     * openDialog dereferences this with !!, so it throws if the controller was built with a null
     * activity.
     */
    var activity: AppCompatActivity? = activity
        private set
    var stream: StreamModel? = null
        protected set
    protected var callback: DuplicateViewException? = null
        private set
    val constellation: ServiceStateChecker = ServiceStateChecker.getInstance()
    protected val chatState: bind = Applier()
    private var gson = Gson()

    open fun setChatCallback(callback: DuplicateViewException) {
        this.callback = callback
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only request code 101 is handled, and resultCode and data are ignored, so a cancelled
        // result still sends the status.
        if (requestCode == 101) {
            sendStatusFour()
        }
    }

    protected fun openDialog(
            messageType: Int,
            username: String,
            password: String,
            displayName: String,
            avatarUrl: String,
            slug: String,
            hostUserName: String
    ) {
        chatState.application(
                activity!!,
                ChatUserInfo(messageType, username, slug, password, displayName, avatarUrl, hostUserName)
        )
    }

    fun resetChatState() {
        chatState.reset()
    }

    fun sendMessage(message: String) {
        // If activity is null, the safe call skips the launch and nothing is sent. currentUser is
        // read when the coroutine runs, not when this method is called.
        activity?.lifecycleScope?.launch(setContentTitle.SuppressLint()) {
            with(chatState.currentUser) {
                if (this != null) {
                    // A type-1 message carries the text, and a null userName becomes an empty
                    // string.
                    val chat = ChatMessage(
                            ChatMessageModel(
                                    userType = userType,
                                    userId = userId,
                                    userName = userName ?: "",
                                    displayName = displayName,
                                    type = 1,
                                    text = message
                            )
                    )
                    chatState.send(chat)
                }
            }
        }
    }

    /**
     * Sends a type-201 message with no text, synchronously and without needing the activity.
     */
    fun sendNotice() {
        with(chatState.currentUser) {
            if (this != null) {
                val chat =
                        ChatMessage(
                                ChatMessageModel(
                                        userType = userType,
                                        userId = userId,
                                        userName = userName ?: "",
                                        displayName = displayName,
                                        type = 201
                                )
                        )
                chatState.send(chat)
            }
        }
    }

    private fun sendStatusFour() {
        with(chatState.currentUser) {
            if (this != null) {
                // Unlike the other senders, this one passes 4 as an extra leading argument to
                // ChatMessage as well as setting type 4 on the model.
                val statusFour =
                        ChatMessage(
                                4,
                                ChatMessageModel(
                                        userType = userType,
                                        userId = userId,
                                        userName = userName ?: "",
                                        displayName = displayName,
                                        type = 4
                                )
                        )

                chatState.send(statusFour)
            }
        }
    }

    fun sendStatistics(streamStatistics: StreamStatisticModel) {
        with(chatState.currentUser) {
            if (this != null) {
                // The statistics model has no displayName, and its counts are copied from the
                // given streamStatistics.
                val statistics = ChatMessage(
                        StatisticsMessageModel(
                                        userType = userType,
                                        userId = userId,
                                        userName = userName ?: "",
                                        viewCount = streamStatistics.viewCount,
                                        likeCount = streamStatistics.likeCount
                                )

                )

                chatState.send(statistics)
            }
        }
    }

    // Hook for subclasses; does nothing by default.
    open fun setActive(active: Boolean) {}
}
