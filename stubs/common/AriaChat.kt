// Stand-in for the support chat ("Aria") that the order and receipt screens open about an order. The chat service can't be
// had: opening a chat sends nothing and calls back at once.
package common

import android.content.Context

class AriaChat private constructor() {
    enum class Module { MALL, WALLET, GENERAL }

    enum class Category { PURCHASES, ELOAD, GAMING_PINS, BILLS, GROCERY }

    /** Sends [text] (with [file]) on the chat of ticket [ticketId]: nothing is sent here. */
    fun send(ticketId: String, text: String, file: java.io.File?): Boolean = true

    fun startChat(context: Context, message: String, module: Module, categories: List<String>, onReady: () -> Unit) {
        onReady()
    }

    companion object {
        private val instance = AriaChat()

        fun getInstance() = instance

        /** Shows that a chat is being opened: nothing to show here. */
        fun connect(context: Context, message: String) = Unit

        fun reset() = Unit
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
