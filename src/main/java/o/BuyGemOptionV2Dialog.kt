/*
 * Shows a centered dialog with five choices (exit, credit card, e-payment, PayPal and chat) and
 * reports the tapped one to a listener. newInstance creates the dialog, stores the listener in a
 * field and shows it under TAG. When onViewReady runs, each row gets a click handler that calls
 * the matching listener method and then dismisses the dialog. The calls are skipped when the
 * listener is null.
 */
package o

import android.os.Bundle
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.FragmentManager
import com.belsarel.R

class BuyGemOptionV2Dialog : BaseDialogFragment() {
    private var listener: OnOptionSelectedListener? = null

    override fun onViewReady(savedInstanceState: Bundle?) {
        // Back presses and outside taps cannot close it, so the dialog only closes through a row
        // or the exit icon, and each of those notifies the listener first.
        isCancelable = false
        setupExitButton()
        setupCreditCardButton()
        setupEPaymentButton()
        setupPaypalButton()
        setupChatButton()
    }

    private fun setupExitButton() = with(requireView().findViewById<ImageView>(R.id.iv_exit)) {
        setOnClickListener {
            listener?.onExitClicked()
            dismiss()
        }
    }

    private fun setupCreditCardButton() = with(requireView().findViewById<LinearLayout>(R.id.ll_credit_card)) {
        setOnClickListener {
            listener?.onCreditCardClicked()
            dismiss()
        }
    }

    private fun setupEPaymentButton() = with(requireView().findViewById<LinearLayout>(R.id.ll_e_payment)) {
        setOnClickListener {
            listener?.onEPaymentClicked()
            dismiss()
        }
    }

    private fun setupPaypalButton() = with(requireView().findViewById<LinearLayout>(R.id.ll_paypal)) {
        setOnClickListener {
            listener?.onPaypalClicked()
            dismiss()
        }
    }

    private fun setupChatButton() = with(requireView().findViewById<LinearLayout>(R.id.ll_chat)) {
        setOnClickListener {
            listener?.onChatClicked()
            dismiss()
        }
    }

    override fun getLayoutRes(): Int = R.layout.dialog_gems_buy_option_v2
    override fun getThemeResId(): Int = R.style.NoDialogAnimation
    override fun getDialogGravity(): Int = Gravity.CENTER

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        val TAG: String = BuyGemOptionV2Dialog::class.java.name

        /**
         * Returns nothing and shows the dialog at once. The listener is kept only in the instance
         * field, not in fragment arguments.
         */
        fun newInstance(fragmentManager: FragmentManager, listener: OnOptionSelectedListener) {
            val dialog = BuyGemOptionV2Dialog()
            dialog.listener = listener

            dialog.show(fragmentManager, TAG)
        }
    }

    /**
     * Each click handler calls one of these methods and then dismisses the dialog.
     */
    interface OnOptionSelectedListener {
        fun onExitClicked()
        fun onCreditCardClicked()
        fun onEPaymentClicked()
        fun onPaypalClicked()
        fun onChatClicked()
    }
}
