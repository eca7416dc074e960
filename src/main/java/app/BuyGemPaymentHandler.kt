package app

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.belsarel.android.wallet.model.BuyGemPaymentOptionType
import com.belsarel.android.wallet.model.BuyGemsHistory
import o.BankDepositDialog
import o.ChatOpener
import java.io.File

/**
 * Goes on with a buy-gem order from its detail: confirming a payment asks for the proof its payment option takes (an
 * e-wallet, bank-deposit or remittance screenshot), which is sent to the order's support chat; help opens that chat.
 * There is no chat module, so the chat says it is unavailable and the callback hears that nothing was sent.
 */
class BuyGemPaymentHandler(private val activity: FragmentActivity) {

    fun confirmPayment(history: BuyGemsHistory, isESettleEnabled: Boolean, callback: (Boolean) -> Unit) {
        val option = history.paymentOption ?: return
        if (history.ticketId.isNullOrEmpty()) return
        val fragmentManager = activity.supportFragmentManager
        when (option.type) {
            BuyGemPaymentOptionType.E_WALLET.value -> EWalletConfirmationDialog.show(fragmentManager, option,
                object : EWalletConfirmationDialog.ConfirmationListener {
                    override fun onConfirm(file: File) = sendProof(callback)
                    override fun onCancel() {}
                })
            BuyGemPaymentOptionType.BANK_DEPOSIT.value -> BankDepositDialog.show(fragmentManager, option,
                object : BankDepositDialog.ConfirmationListener {
                    override fun onConfirm(screenshot: File) = sendProof(callback)
                    override fun onCancel() {}
                })
            BuyGemPaymentOptionType.REMITTANCE.value -> RemittanceConfirmationDialog.show(fragmentManager, option,
                object : RemittanceConfirmationDialog.ConfirmationListener {
                    override fun onConfirmed(screenshot: File) = sendProof(callback)
                    override fun onCancelled() {}
                })
        }
    }

    fun openHelp(history: BuyGemsHistory) = ChatOpener(activity).open()

    /** The proof dialogs pick their pictures themselves; no screen is started for a result here. */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}

    private fun sendProof(callback: (Boolean) -> Unit) {
        ChatOpener(activity).open()
        callback(false)
    }
}
