/*
 * Shows a centred, non-animated dialog with three choices: exit, buy gems by credit card, or buy
 * gems via chat. Each tap calls the matching method on the optional OptionSelectionListener and
 * then dismisses the dialog. The listener is a plain field set only by the companion's show before
 * the dialog is shown, so an instance created any other way has a null listener, and its buttons
 * only dismiss it.
 */
package app

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.FragmentManager

import com.belsarel.R

class BuyGemOptionDialog : BaseDialog() {
    private var listener: OptionSelectionListener? = null

    override fun onViewReady(savedInstanceState: Bundle?) {
        // Back presses and outside touches cannot close the dialog, so it closes only through one
        // of the three bound buttons.
        isCancelable = false
        bindExitButton()
        bindCreditCardButton()
        bindChatButton()
    }

    private fun bindExitButton() {
        requireView().findViewById<ImageView>(R.id.iv_exit).setOnClickListener {
            onExitClicked(this, it)
        }
    }

    private fun bindChatButton() {
        requireView().findViewById<TextView>(R.id.tv_buy_gem_via_chat).setOnClickListener {
            onChatClicked(this, it)
        }
    }

    private fun bindCreditCardButton() {
        requireView().findViewById<TextView>(R.id.tv_buy_gem_via_credit_card)
            .setOnClickListener {
                onCreditCardClicked(this, it)
            }
    }

    private fun onExitClicked(it: BuyGemOptionDialog, v: View) {
        // The listener is called before dismiss, and a null listener is skipped by the safe call.
        it.listener?.onExit()
        it.dismiss()
    }

    private fun onChatClicked(it: BuyGemOptionDialog, v: View) {
        it.listener?.onBuyViaChat()
        it.dismiss()
    }

    private fun onCreditCardClicked(it: BuyGemOptionDialog, v: View) {
        it.listener?.onBuyViaCreditCard()
        it.dismiss()
    }

    override fun getDialogTheme(): Int = R.style.NoDialogAnimation

    override fun getGravity(): Int = Gravity.CENTER

    override fun getLayoutId(): Int = R.layout.dialog_gems_buy_option

    interface OptionSelectionListener {
        fun onExit()
        fun onBuyViaCreditCard()
        fun onBuyViaChat()
    }

    companion object {
        private val TAG = BuyGemOptionDialog::class.java.name
        fun tag(): String = TAG
        /**
         * The listener is attached before show(), so it is already set by the time a click can
         * arrive; the tag is the class name.
         */
        fun show(fragmentManager: FragmentManager, optionSelectionListener: OptionSelectionListener) {
            BuyGemOptionDialog().also {
                setListener(it, optionSelectionListener)
            }.show(fragmentManager, tag())
        }

        private fun setListener(it: BuyGemOptionDialog, optionSelectionListener: OptionSelectionListener?) {
            it.listener = optionSelectionListener
        }
    }
}
