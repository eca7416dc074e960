package o

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.belsarel.R

/**
 * A message dialog: a title, a message, one button and a close button. The screens set its texts and
 * actions under their own names before showing it; full screen covers the window.
 */
class InfoDialog : DialogFragment() {

    private var title: String? = null
    private var message: String? = null
    private var positiveText: String? = null
    private var positiveColor = 0
    private var showClose = true
    private var isFullScreen = false
    private var onPositive: (() -> Unit)? = null
    private var onClose: (() -> Unit)? = null
    private var onDismiss: (() -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val theme = if (isFullScreen) android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen else 0
        return Dialog(requireContext(), theme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.feed_dialog_info, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<TextView>(R.id.infoTitleTXT).apply {
            text = title
            visibility = if (title.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        view.findViewById<TextView>(R.id.infoMessageTXT).text = message
        view.findViewById<Button>(R.id.infoPositiveBTN).apply {
            positiveText?.let { text = it }
            if (positiveColor != 0) setTextColor(ContextCompat.getColor(context, positiveColor))
            setOnClickListener {
                onPositive?.invoke()
                dismiss()
            }
        }
        view.findViewById<View>(R.id.infoCloseBTN).apply {
            visibility = if (showClose) View.VISIBLE else View.GONE
            setOnClickListener {
                onClose?.invoke()
                dismiss()
            }
        }
    }

    override fun onDestroy() {
        if (activity?.isChangingConfigurations != true) onDismiss?.invoke()
        super.onDestroy()
    }

    fun setTitleText(text: String) { title = text }
    fun setTitle(text: String) = setTitleText(text)
    fun setMessageText(text: String) { message = text }
    fun setDescription(text: String) = setMessageText(text)
    fun setPositiveText(text: String) { positiveText = text }
    fun setButtonText(text: String) = setPositiveText(text)
    fun setPositiveColor(colorRes: Int) { positiveColor = colorRes }
    fun setShowCloseButton(show: Boolean) { showClose = show }
    fun setDismissible(dismissible: Boolean) { isCancelable = dismissible }
    fun setCloseable(closeable: Boolean) = setDismissible(closeable)
    fun setOnPositiveClick(action: () -> Unit) { onPositive = action }
    fun setOnButtonClick(action: () -> Unit) = setOnPositiveClick(action)
    fun setOnCloseClick(action: () -> Unit) { onClose = action }
    fun setOnClose(action: () -> Unit) = setOnCloseClick(action)
    fun showIn(fragmentManager: FragmentManager) = show(fragmentManager, getDialogTag())
    fun show(fragmentManager: FragmentManager) = showIn(fragmentManager)

    companion object {
        fun getDialogTag(): String = InfoDialog::class.java.simpleName

        /** initialAction is the message shown; onDismiss runs when the dialog goes. */
        fun newInstance(initialAction: String? = null, isFullScreen: Boolean = false, onDismiss: (() -> Unit)? = null) =
            InfoDialog().apply {
                message = initialAction
                this.isFullScreen = isFullScreen
                this.onDismiss = onDismiss
            }
    }
}
