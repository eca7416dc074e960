package app

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.belsarel.android.wallet.model.BuyGemsPaymentOptions
import o.ChatOpener

/**
 * The main screen's gem purchase: the gem bar offers the buy options. The card choice opens the payment
 * options screen for a result (request 300; a paid purchase reloads the gem balance), the chat choice
 * the chat agents (PaymentOptionViaChatDialog), a picked one the chat (no chat module in this build: ChatOpener says so).
 */
class GemPurchaseHandler(private var activity: FragmentActivity?) {

    fun startPurchase() {
        val host = activity ?: return
        if (host.isFinishing) return
        BuyGemOptionDialog.show(host.supportFragmentManager, object : BuyGemOptionDialog.OptionSelectionListener {
            override fun onExit() {}

            override fun onBuyViaCreditCard() {
                host.startActivityForResult(Intent().setClassName(host, PAYMENT_OPTIONS), REQUEST_PAYMENT)
            }

            override fun onBuyViaChat() = PaymentOptionViaChatDialog.showDialog(host.supportFragmentManager,
                object : PaymentOptionViaChatDialog.OptionSelectionListener {
                    override fun onOptionSelected(data: BuyGemsPaymentOptions) = ChatOpener(host).open()

                    override fun onCancelled() {}
                })
        })
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_PAYMENT && resultCode == Activity.RESULT_OK) {
            MainViewModelHolder.getInstance().getViewModel()?.loadGems()
        }
    }

    fun release() {
        activity = null
    }

    companion object {
        private const val REQUEST_PAYMENT = 300
        private const val PAYMENT_OPTIONS = "o.BuyGemPaymentOptionActivity"
    }
}
