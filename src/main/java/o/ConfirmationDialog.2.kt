/*
 * Shows a centered confirmation dialog with a title, a message and up to two text actions, set up
 * through its public properties before it is shown. The view binding is inflated and filled once,
 * in onCreateDialog, so property changes made after that do not reach the screen. Each action
 * click can dismiss the dialog and then runs its callback, and every dismissal notifies
 * onDismissListener first. showDialog wraps show so that a failure to display is reported instead
 * of thrown.
 */
package o

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.belsarel.commons.R

class ConfirmationDialog : DialogFragment() {

    /**
     * Set in onCreateDialog and cleared in onDestroyView; requireBinding throws a
     * NullPointerException if it is called outside that window.
     */
    private var binding: ConfirmationDialogBinding? = null

    var title: String = ""
    var message: String = ""

    var positiveText: String = ""
    /**
     * Null makes the negative action show the commons_cancel string.
     */
    var negativeText: String? = null

    // -1 means the default color is used
    private var negativeColor = -1
    private var positiveColor = -1
    private var showNegative = true

    var dismissOnNegative = true
    var dismissOnPositive = true

    var negativeCallback: (() -> Unit)? = null
    var positiveCallback: (() -> Unit)? = null

    var onDismissListener: OnDismissListener? = null

    /**
     * Private and only ever read, so it stays false; it is applied to both back-press cancelling
     * and outside-touch cancelling.
     */
    private var cancelable = false

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The binding is filled before super.onCreateDialog, so the content view set below already
        // carries the configured text, colors and click handlers.
        ConfirmationDialogBinding.inflate(LayoutInflater.from(context)).also {
            bind(it)
            binding = it
        }

        val dialog = super.onCreateDialog(savedInstanceState)

        if (dialog.window != null) {
            dialog.window?.attributes?.windowAnimations = R.style.CommonsNoDialogAnimation
            dialog.window?.setGravity(Gravity.CENTER)
        }

        isCancelable = cancelable
        dialog.setCanceledOnTouchOutside(cancelable)
        dialog.setContentView(requireBinding().root)

        return dialog
    }

    override fun onStart() {
        super.onStart()
        // Layout and background are set in onStart, once the window exists; the transparent window
        // background leaves only the inflated root's own background visible.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    private fun requireBinding(): ConfirmationDialogBinding {
        return binding!!
    }

    private fun bind(binding: ConfirmationDialogBinding) {
        binding.title.text = title
        binding.message.text = message

        binding.negativeTextView.visibility = if (showNegative) View.VISIBLE else View.GONE
        // Both colors go through ContextCompat.getColor, so setNegativeColor and setPositiveColor
        // expect a color resource id, not an ARGB value.
        binding.negativeTextView.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                if (negativeColor == -1) {
                    R.color.commons_text_hint
                } else {
                    negativeColor
                },
            ),
        )
        // An empty positiveText hides the positive action entirely, while the negative action's
        // visibility depends only on showNegative.
        binding.positiveTextView.visibility = if (positiveText.isEmpty()) View.GONE else View.VISIBLE
        binding.positiveTextView.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                if (positiveColor == -1) {
                    R.color.commons_red_text
                } else {
                    positiveColor
                },
            ),
        )

        binding.negativeTextView.text = negativeText ?: getString(R.string.commons_cancel)
        binding.positiveTextView.text = positiveText

        // Dismissal is requested before the callback runs; with dismissOnPositive false the dialog
        // stays open and only the callback acts.
        binding.positiveTextView.setOnClickAction {
            if (dismissOnPositive) {
                dismiss()
            }
            positiveCallback?.invoke()
        }

        binding.negativeTextView.setOnClickAction {
            if (dismissOnNegative) {
                dismiss()
            }
            negativeCallback?.invoke()
        }
    }

    fun setNegativeColor(negativeActionColor: Int) {
        negativeColor = negativeActionColor
    }

    fun setPositiveColor(positiveActionColor: Int) {
        positiveColor = positiveActionColor
    }

    fun showDialog(fragmentManager: FragmentManager) {
        try {
            show(fragmentManager, TAG)
        } catch (exception: Throwable) {
            // Any Throwable from show is passed to ErrorReporter rather than propagated, so
            // callers never see a failed show.
            ErrorReporter.reportInformation(exception, "Could not show dialog $this")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The listener runs before the framework's own dismissal handling.
        onDismissListener?.onDismissed()
        super.onDismiss(dialog)
    }

    interface OnDismissListener {

        fun onDismissed()
    }

    companion object {

        private const val TAG = "ConfirmationDialog"

        fun newInstance(): ConfirmationDialog {
            return ConfirmationDialog()
        }
    }
}
