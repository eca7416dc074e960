package app

import android.app.Activity
import com.belsarel.core_lib.model.User
import com.belsarel.service.repository.wallet.SendGemResponse
import o.GemSendConfirmationDialog
import o.GemSendDialog
import o.GemSentSuccessfulDialog

// The external send screen (ExternalSendGemActivity) under the names it uses.
typealias GemStore = o.PreferenceCache
typealias GemSentDialog = GemSentSuccessfulDialog
typealias GemCheckDialog = PassCodeDialog

/** A host of the send dialog alone: the confirmation dialog hands it the result of a send, with the amount the server moved. */
object SendGemCallback {
    interface Listener : GemSendConfirmationDialog.Callback, o.GemSendActivity {
        fun onSendGemResult(user: User?, amount: String, response: SendGemResponse)

        override fun onSent(user: User, note: String, response: SendGemResponse) =
            onSendGemResult(user, (response.data?.amount ?: 0.0).toString(), response)
    }
}

object UserInfoMapper {
    fun toUserInfo(user: User?) = user.toUserInfo()
}

fun o.BaseActivity.currentActivity(): Activity = this

val GemSendDialog.Companion.dialogTag: String get() = tag

val GemSentSuccessfulDialog.Companion.dialogTag: String get() = getTag()

/** Sending is locked (the wallet role says so): the passcode unlocks it, then [errorListenerAction] opens the send. */
fun PassCodeDialog.Companion.newInstance(errorListenerAction: (String) -> Unit) = newInstance("", errorListenerAction)

val PassCodeDialog.Companion.dialogTag: String get() = TAG
