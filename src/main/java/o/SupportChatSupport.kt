package o

import android.content.Context
import common.AriaChat

/* The support chat ("Aria", common.AriaChat) under the names the draggable chat button
   (com.belsarel.commons.support.zendesk.ZendeskChatDraggableWidget) gives it. */

class ZendeskChat private constructor() {
    enum class ChatDepartment { GENERAL, MALL, WALLET }

    /** Opens a chat with its first message, department and tags; [onStarted] runs once it is open. */
    fun start(context: Context, message: String, department: ChatDepartment, tags: List<String>, onStarted: () -> Unit) =
        AriaChat.getInstance().startChat(context, message, AriaChat.Module.valueOf(department.name), tags, onStarted)

    companion object {
        private val chat = ZendeskChat()

        fun instance(): ZendeskChat = chat
    }
}

/** The tags a chat opened from the button carries unless it is given others: none. */
object ChatTags {
    fun defaults(): List<String> = emptyList()
}

/** The "connecting" notice shown while a chat opens. */
object ChatNotice {
    fun show(context: Context, message: String) = AriaChat.connect(context, message)

    fun dismiss() = AriaChat.reset()
}
