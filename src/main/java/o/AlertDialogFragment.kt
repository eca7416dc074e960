package o

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * A title, a message and one action button. When it is not closable, only the button closes it.
 */
class AlertDialogFragment : DialogFragment() {

    private var title: String? = null
    private var message: String? = null
    private var buttonText: String? = null
    private var closable = true
    private var onClose: () -> Unit = {}
    private var onButtonClick: () -> Unit = {}
    private var buttonClicked = false

    fun setTitle(title: String) {
        this.title = title
    }

    fun setMessage(message: String) {
        this.message = message
    }

    fun setButtonText(text: String) {
        buttonText = text
    }

    fun setClosable(closable: Boolean) {
        this.closable = closable
    }

    fun setOnCloseListener(listener: () -> Unit) {
        onClose = listener
    }

    fun setOnButtonClickListener(listener: () -> Unit) {
        onButtonClick = listener
    }

    fun show(manager: FragmentManager) {
        show(manager, TAG)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        isCancelable = closable
        val builder = AlertDialog.Builder(requireContext())
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(buttonText ?: getString(android.R.string.ok)) { _, _ ->
                buttonClicked = true
                onButtonClick()
            }
        if (closable) {
            builder.setNegativeButton(android.R.string.cancel, null)
        }
        return builder.create()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (!buttonClicked) {
            onClose()
        }
    }

    companion object {
        const val TAG = "AlertDialogFragment"

        fun newInstance() = AlertDialogFragment()
    }
}
