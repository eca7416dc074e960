package o

import android.os.Bundle
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.belsarel.R

/**
 * A question on the dialog base: a title, a description, an OK and a Cancel text. OK runs the
 * confirm action and leaves the dialog up (the caller closes it once the action is done); Cancel
 * closes it. A dialog that is not dismissible ignores back and outside taps.
 */
open class ConfirmDialogFragment : BaseDialogFragment() {

    var title: String = ""
    var description: String = ""
    var okText: String = ""
    var cancelText: String = ""

    var isDismissible: Boolean
        get() = isCancelable
        set(value) {
            isCancelable = value
        }

    private var onConfirm: () -> Unit = {}

    fun setOnConfirm(action: () -> Unit) {
        onConfirm = action
    }

    fun showIn(fragmentManager: FragmentManager) = show(fragmentManager, javaClass.simpleName)

    override fun getLayoutRes(): Int = R.layout.profile_dialog_confirm

    override fun onViewReady(savedInstanceState: Bundle?) {
        val view = requireView()
        view.findViewById<TextView>(R.id.confirmTitleTextView).text = title
        view.findViewById<TextView>(R.id.confirmDescriptionTextView).text = description
        view.findViewById<TextView>(R.id.confirmOkTextView).apply {
            text = okText
            setOnClickListener { onConfirm() }
        }
        view.findViewById<TextView>(R.id.confirmCancelTextView).apply {
            text = cancelText
            setOnClickListener { dismiss() }
        }
    }
}
