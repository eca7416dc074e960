/*
 * Shows a centered two-button confirmation dialog whose texts, colors, cancel rule, dismissal
 * rules and callbacks are plain properties. Those properties are read in onCreateDialog and
 * onViewReady, so they take effect only if set before those run. onCreateDialog applies the
 * cancelable flag and window settings. onViewReady copies the values into the inflated layout and
 * wires both buttons. onDismiss tells the optional listener before the base dismissal runs.
 */
package o

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import com.belsarel.core_lib.R

open class ConfirmationDialog : BaseDialogFragment() {

    companion object {
        private const val TAG = "ConfirmationDialog"

        fun newInstance() = ConfirmationDialog()
    }

    var title = "Are you sure?"
    var message = "Note: You will no longer undo this action"
    var negativeText = "Cancel"
    var positiveText = "Confirm"
    /**
     * Zero keeps the layout's own button color; any other value is passed to
     * ContextCompat.getColor as a color resource id, not used as an ARGB value.
     */
    var negativeColor = 0
    var positiveColor = 0
    var dismissOnNegative = true
    var dismissOnPositive = true
    /**
     * Used for both back-press cancel and touch-outside cancel; the default false blocks both.
     */
    var cancelable: Boolean = false

    var negativeCallback: (() -> Unit)? = null
    var positiveCallback: (() -> Unit)? = null
    /**
     * Called on every dismissal, whether a button, a cancel or code closed the dialog.
     */
    var dismissListener: DismissListener? = null

    fun showConfirmation(fragmentManager: FragmentManager) {
        show(fragmentManager, TAG)
    }

    override fun onStart() {
        super.onStart()
        onStartDialog()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            if (window != null) {
                window!!.attributes.windowAnimations = R.style.NoDialogAnimation
                window!!.setGravity(Gravity.CENTER)
            }
            isCancelable = cancelable
            setCanceledOnTouchOutside(cancelable)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Runs before super.onDismiss, so the listener sees the dismissal before the base class
        // handles it.
        if (dismissListener != null) {
            dismissListener!!.onDismissed()
        }
        super.onDismiss(dialog)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun layoutId(): Int {
        return R.layout.dialog_confirmation
    }

    override fun onViewReady(bundle: Bundle?) {
        requireView().findViewById<TextView>(R.id.tv_title).text = title
        requireView().findViewById<TextView>(R.id.tv_desc).text = message
        requireView().findViewById<TextView>(R.id.btn_negative).text = negativeText
        requireView().findViewById<TextView>(R.id.btn_positive).text = positiveText

        if (negativeColor != 0) {
            requireView().findViewById<TextView>(R.id.btn_negative).setTextColor(ContextCompat.getColor(requireContext(), negativeColor))
        }

        if (positiveColor != 0) {
            requireView().findViewById<TextView>(R.id.btn_positive).setTextColor(ContextCompat.getColor(requireContext(), positiveColor))
        }

        // dismiss is requested before the callback runs. With dismissOnPositive false the dialog
        // stays open, and the callback or caller must close it.
        requireView().findViewById<TextView>(R.id.btn_positive).onViewClick {
            if (dismissOnPositive) {
                dismiss()
            }
            positiveCallback?.invoke()
        }

        requireView().findViewById<TextView>(R.id.btn_negative).onViewClick {
            if (dismissOnNegative) {
                dismiss()
            }
            negativeCallback?.invoke()
        }

    }

    interface DismissListener {
        fun onDismissed()
    }
}
