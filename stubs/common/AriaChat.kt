// Stand-in for the support chat ("Aria") that the order and receipt screens open about an order. The chat service can't be
// had: opening a chat keeps its first message, module and topics in memory (nothing is sent) and calls back at once.
package common

import android.content.Context

class AriaChat private constructor() {
    enum class Module { MALL, WALLET, GENERAL }

    enum class Category { PURCHASES, ELOAD, GAMING_PINS, BILLS, GROCERY }

    /** The chats opened in this process: first message, module and topics. */
    val opened = mutableListOf<Triple<String, Module, List<String>>>()

    /** The messages sent on the chats of tickets: ticket id, text and attached file. */
    val sent = mutableListOf<Triple<String, String, java.io.File?>>()

    /** Sends [text] (with [file]) on the chat of ticket [ticketId]. */
    fun send(ticketId: String, text: String, file: java.io.File?): Boolean {
        sent += Triple(ticketId, text, file)
        return true
    }

    /** The "connecting" message shown while a chat opens (null when none is). */
    var connecting: String? = null
        private set

    fun startChat(context: Context, message: String, module: Module, categories: List<String>, onReady: () -> Unit) {
        opened += Triple(message, module, categories)
        connecting = null
        onReady()
    }

    companion object {
        private val instance = AriaChat()

        fun getInstance() = instance

        /** Shows that a chat is being opened (until it opens or [reset]). */
        fun connect(context: Context, message: String) {
            instance.connecting = message
        }

        fun reset() {
            instance.connecting = null
        }
    }
}

/** The chat's launch settings as the grocery shipment screen opens a chat: it opens at once here, so onFailure is not called. */
class AriaConfig private constructor() {
    enum class Source { MALL }

    enum class Category { PURCHASES, ELOAD, GAMING_PINS, BILLS, GROCERY }

    fun launch(context: Context, text: String, mall: Source, categories: List<String>, onFailure: () -> Unit) =
        AriaChat.getInstance().startChat(context, text, AriaChat.Module.valueOf(mall.name), categories) {}

    companion object {
        private val config = AriaConfig()

        fun get() = config
    }
}
