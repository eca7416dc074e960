package o

import androidx.fragment.app.FragmentManager
import app.BuyGemViaEPlaymentDialog

/**
 * A transaction's payment page (app.BuyGemViaEPlaymentDialog); the callback hears the payment id it
 * hands back, or that it was closed.
 */
object PaymentDialogs {
    fun show(fragmentManager: FragmentManager, url: String?, transactionId: String?, callback: Callback) {
        BuyGemViaEPlaymentDialog.showDialog(fragmentManager, url, transactionId, listener = object : BuyGemViaEPlaymentDialog.PaymentListener {
            override fun onComplete(paymentId: String, isPaymentSubmitted: Boolean) = callback.onConfirmed(paymentId, isPaymentSubmitted)

            override fun onCancel() = callback.onCancelled()
        })
    }

    interface Callback {
        fun onConfirmed(paymentId: String, inquireAndUpdate: Boolean)
        fun onCancelled()
    }
}
