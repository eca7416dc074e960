/*
 * Shows a centred confirmation dialog whose title, message, buttons, colours and callbacks are set
 * as fields on the fragment before it is shown, either directly, through the alias setters or
 * through the nested Builder. The fields take effect later: cancelableOnTouch when the dialog is
 * created, and the rest in onViewReady, which binds them to the layout's views. Each button and
 * the close icon dismisses first and then runs its callback. Closing by the close icon, back or an
 * outside touch runs closeCallback, while the two buttons run their own callbacks.
 */
package o

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.belsarel.R

class ConfirmationDialog : BaseDialogFragment() {

    private var listener: DismissListener? = null

    /**
     * The setter gets its own JVM name because a default setter named setTitle(String) would clash
     * with the member function setTitle below; message, positiveButtonText and the two colour
     * fields do the same.
     */
    @set:JvmName("title")
    var title: String = ""

    @set:JvmName("message")
    var message: String = ""

    var showNegativeButton: Boolean = true

    @set:JvmName("positiveButtonText")
    var positiveButtonText: String = ""
    var negativeButtonText: String? = null

    var positiveCallback: (() -> Unit)? = null

    var negativeCallback: (() -> Unit)? = null

    var dismissOnPositive: Boolean = true

    var dismissOnNegative: Boolean = true

    // -1 keeps the default button color
    @set:JvmName("positiveColor")
    var positiveColor: Int = -1

    /**
     * Like positiveColor, this is passed to ContextCompat.getColor as a colour resource id, so it
     * must hold an R.color value rather than an ARGB int.
     */
    @set:JvmName("negativeColor")
    var negativeColor: Int = -1

    /**
     * Read only in onCreateDialog, where it controls both back-press and outside-touch cancelling,
     * so it must be set before the dialog is created.
     */
    var cancelableOnTouch: Boolean = false

    var showCloseButton: Boolean = false

    var closeCallback: (() -> Unit)? = null

    interface DismissListener {
        fun onDismissed()
    }

    interface PositiveListener {
        fun onPositiveClick()
    }

    interface NegativeListener {
        fun onNegativeClick()
    }

    /** The builder form the live host's dialogs use: the cancel button shows only with a negative listener. */
    class Builder {
        /**
         * The dialog exists from the start and each setter changes it, so build returns that same
         * instance every time. The positive button stays hidden unless setPositiveText gives it
         * non-empty text.
         */
        private val dialog = newInstance().apply { showNegativeButton = false }

        fun setTitle(title: String) = apply { dialog.title = title }

        fun setMessage(message: String) = apply { dialog.message = message }

        fun setPositiveText(text: String) = apply { dialog.positiveButtonText = text }

        fun setCancelable(cancelable: Boolean) = apply { dialog.cancelableOnTouch = cancelable }

        fun setPositiveListener(listener: PositiveListener) = apply { dialog.positiveCallback = { listener.onPositiveClick() } }

        fun setNegativeListener(listener: NegativeListener) = apply {
            dialog.showNegativeButton = true
            dialog.negativeCallback = { listener.onNegativeClick() }
        }

        fun build() = dialog
    }

    // The setter forms most callers use.
    fun setTitle(title: String) { this.title = title }

    fun setMessage(message: String) { this.message = message }

    fun setDialogTitle(title: String) = setTitle(title)

    fun setDialogMessage(message: String) = setMessage(message)

    fun setPositiveText(text: String) { positiveButtonText = text }

    fun setNegativeText(text: String) { negativeButtonText = text }

    fun setPositiveColor(color: Int) { positiveColor = color }

    fun setNegativeColor(color: Int) { negativeColor = color }

    fun setOnConfirm(callback: () -> Unit) { positiveCallback = callback }

    fun setOnConfirmListener(listener: PositiveListener) { positiveCallback = { listener.onPositiveClick() } }

    fun setOnPositiveClick(callback: () -> Unit) { positiveCallback = callback }

    fun setOnNegativeClick(callback: () -> Unit) { negativeCallback = callback }

    fun setDialogCancelable(cancelable: Boolean) { cancelableOnTouch = cancelable }

    fun setDismissible(dismissible: Boolean) { cancelableOnTouch = dismissible }

    fun setPositiveButtonText(text: String) { positiveButtonText = text }

    fun setNegativeVisible(visible: Boolean) { showNegativeButton = visible }

    fun setHideCancel(hide: Boolean) { showNegativeButton = !hide }

    /** Whether either button closes the dialog as it acts. */
    fun setDismissOnAction(dismiss: Boolean) {
        dismissOnPositive = dismiss
        dismissOnNegative = dismiss
    }

    fun setCloseVisible(visible: Boolean) { showCloseButton = visible }

    /** Runs when the dialog is closed other than by its buttons: the close button, back or a touch outside. */
    fun setOnClose(callback: () -> Unit) { closeCallback = callback }

    fun setOnCloseClick(callback: () -> Unit) = setOnClose(callback)

    fun show(fragmentManager: FragmentManager) = showDialog(fragmentManager)

    fun show(activity: FragmentActivity) = showDialog(activity.supportFragmentManager)

    /**
     * Any Throwable from the fragment transaction, such as an IllegalStateException after the host
     * has saved its state, is logged instead of thrown, so the dialog simply does not appear.
     */
    fun showDialog(fragmentManager: FragmentManager) {
        try {
            show(fragmentManager, TAG)
        } catch (t: Throwable) {
            ErrorLogger.log(t, "Could not show dialog " + this)
        }
    }


    override fun onViewReady(savedInstanceState: Bundle?) {
        requireView().findViewById<TextView>(R.id.titleTextView).text = title
        // An empty message sets the description view to GONE instead of showing empty text.
        requireView().findViewById<TextView>(R.id.descriptionTextView).visibility = if (message.isEmpty()) View.GONE else View.VISIBLE
        requireView().findViewById<TextView>(R.id.descriptionTextView).text = message
        requireView().findViewById<View>(R.id.negativeTextView).visibility = if (showNegativeButton) View.VISIBLE else View.GONE
        // A value of -1 picks R.color.text_hint, and any other value is used as a colour resource
        // id.
        requireView().findViewById<TextView>(R.id.negativeTextView).applyTextColor(ContextCompat.getColor(requireContext(), if (negativeColor == -1) R.color.text_hint else negativeColor))
        // An empty positiveButtonText hides the confirm button entirely, which is what a Builder
        // dialog gets unless setPositiveText is called.
        requireView().findViewById<View>(R.id.positiveTextView).visibility = if (positiveButtonText.isEmpty()) View.GONE else View.VISIBLE
        requireView().findViewById<TextView>(R.id.positiveTextView).applyTextColor(ContextCompat.getColor(requireContext(), if (positiveColor == -1) R.color.red_text else positiveColor))
        requireView().findViewById<TextView>(R.id.negativeTextView).text = negativeButtonText ?: getString(R.string.cancel)
        requireView().findViewById<TextView>(R.id.positiveTextView).text = positiveButtonText
        requireView().findViewById<TextView>(R.id.positiveTextView).setOnClickAction {
            // The callback runs after this dialog is dismissed. With dismissOnPositive false the
            // dialog stays open and only the callback runs.
            if (dismissOnPositive) dismiss()
            positiveCallback?.invoke()
        }
        requireView().findViewById<TextView>(R.id.negativeTextView).setOnClickAction {
            if (dismissOnNegative) dismiss()
            negativeCallback?.invoke()
        }
        requireView().findViewById<View>(R.id.closeImageView).visibility = if (showCloseButton) View.VISIBLE else View.GONE
        // dismiss() does not go through onCancel, so closeCallback runs once here for the close
        // icon, while onCancel covers back and outside touches.
        requireView().findViewById<View>(R.id.closeImageView).setOnClickAction {
            dismiss()
            closeCallback?.invoke()
        }
    }

    override fun onStart() {
        super.onStart()
        setupWindow()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        if (dialog.window != null) {
            dialog.window?.attributes?.windowAnimations = R.style.NoDialogAnimation
            dialog.window?.setGravity(Gravity.CENTER)
        }
        // DialogFragment's isCancelable also governs back presses. With cancelableOnTouch false,
        // neither back nor an outside touch closes the dialog, which leaves the buttons and close
        // icon to close it.
        isCancelable = cancelableOnTouch
        dialog.setCanceledOnTouchOutside(cancelableOnTouch)
        return dialog
    }

    /**
     * A cancel comes from back or an outside touch, so closeCallback here joins the close icon's
     * click to cover every close that is not a button.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        closeCallback?.invoke()
    }

    override fun onDismiss(dialog: DialogInterface) {
        listener?.onDismissed()
        super.onDismiss(dialog)
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_confirmation_v2
    }

    companion object {
        private val TAG = ConfirmationDialog::class.java.simpleName
        fun newInstance(): ConfirmationDialog {
            return ConfirmationDialog()
        }

        fun create(): ConfirmationDialog = newInstance()
    }


}
