package common

import android.content.Context

/**
 * Opens the host app's screens for the mall; here the support chat ("Aria") about an order, through [AriaChat]: the chat
 * starts with the caller's message and its subject as the topic, then calls the caller's listener.
 */
class MallActivityLauncher private constructor() {
    enum class AriaTopic { MALL }

    enum class BillsPaymentLocation { BILLSPAYMENT }

    fun openChatWithSubject(context: Context, message: String, ariaTopic: AriaTopic, reason: String, ariaDialogListener: () -> Unit) =
        AriaChat.getInstance().startChat(context, message, AriaChat.Module.valueOf(ariaTopic.name), listOf(reason), ariaDialogListener)

    companion object {
        private val instance = MallActivityLauncher()

        fun getInstance() = instance
    }
}

/** A chat subject from where it was opened, marked as one about an order (the first message names the order). */
fun String.ariaSubjectWithOrderRef(): String = "$this ORDER"
