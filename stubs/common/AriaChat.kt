// Stand-in for the support chat ("Aria") that the order and receipt screens open about an order. The chat service can't be
// had: opening a chat keeps its first message, module and topics in memory (nothing is sent) and calls back at once.
package common

import android.content.Context

class AriaChat private constructor() {
    enum class Module { MALL }

    enum class Category { PURCHASES, ELOAD, GAMING_PINS, BILLS, GROCERY }

    /** The chats opened in this process: first message, module and topics. */
    val opened = mutableListOf<Triple<String, Module, List<String>>>()

    fun startChat(context: Context, message: String, module: Module, categories: List<String>, onReady: () -> Unit) {
        opened += Triple(message, module, categories)
        onReady()
    }

    companion object {
        private val instance = AriaChat()

        fun getInstance() = instance
    }
}
