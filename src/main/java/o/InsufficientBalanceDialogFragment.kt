/*
 * Shows a non-cancelable dialog from a fixed layout with a confirm button and a cancel button.
 * showBuyButton picks the mode: the confirm label, whether cancel is visible, and whether
 * confirming calls the buy listener before closing. The companion show() builds the instance and
 * sets both fields before the fragment manager shows it. onViewCreated reads them to set up the
 * buttons, and onStart sizes the window.
 */
package o

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.belsarel.ultrarate.R

/**
 * show() sets the listener and mode before showing; an instance recreated by the fragment manager
 * has neither.
 */
class InsufficientBalanceDialogFragment : DialogFragment() {

    private var buyListener: BuyListener? = null
    /**
     * Defaults to false, which gives a single OK-style button that only dismisses.
     */
    private var showBuyButton : Boolean = false

    interface BuyListener {
        fun onBuy()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? =
        inflater.inflate(R.layout.ultrarate_dialog_ultra_rate_insfficient_balance, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Back presses and outside taps do not close the dialog, so only the two button handlers
        // call dismiss.
        isCancelable = false

        with(requireView()) {
            findViewById<TextView>(R.id.okTextView).apply {
                text = if(showBuyButton) getString(R.string.ultrarate_insufficient_balance_buy) else getString(R.string.ultrarate_insufficient_balance_ok)
                setOnClickListener(::onConfirmClick)
            }
            findViewById<TextView>(R.id.cancelTextView).apply {
                // In the default mode this button is GONE, so the cancel path is reachable only in
                // buy mode.
                visibility = if(showBuyButton) View.VISIBLE else View.GONE
                setOnClickListener(::onCancelClick)
            }
        }
    }

    private fun onCancelClick(v: View) {
        dismiss()
    }

    private fun onConfirmClick(v: View) {
        if(showBuyButton){
            // The listener runs before dismiss; if no listener was set, confirming only closes the
            // dialog.
            buyListener?.onBuy()
        }
        dismiss()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the wrap-content size and transparent background are set again
        // each time the dialog becomes visible.
        applyWindowLayout()
    }

    private fun applyWindowLayout() {
        dialog?.window?.setLayout(
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )

        // The transparent window background lets only the inflated layout's own background show
        // around the content.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Used as the fragment tag; it is the class's fully qualified name.
         */
        private val TAG: String = InsufficientBalanceDialogFragment::class.java.name

        fun show(fragmentManager: FragmentManager, showBuyButton : Boolean, buyListener: BuyListener) {
            InsufficientBalanceDialogFragment().apply {
                this.buyListener = buyListener
                this.showBuyButton = showBuyButton
                show(fragmentManager, TAG)
            }
        }
    }
}
