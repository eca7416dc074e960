package o

import android.content.DialogInterface
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * A sheet with a title and a list of options: a tapped option's id goes to the selection callback
 * and closes the sheet; closing it otherwise tells the cancel listener.
 */
class OptionsDialog : BottomSheetDialogFragment() {

    interface CancelListener {
        fun onCancel()
    }

    private var cancelListener: CancelListener? = null
    private var title: String? = null
    private var options: MutableList<OptionItem> = mutableListOf()
    private var onOptionSelected: ((Int) -> Unit)? = null
    private var selected = false

    fun setOptions(options: MutableList<OptionItem>) {
        this.options = options
    }

    fun setOnOptionSelected(callback: (Int) -> Unit) {
        onOptionSelected = callback
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val list = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        title?.let { list.addView(TextView(context).apply { text = it }) }
        options.forEach { item ->
            list.addView(TextView(context).apply {
                text = item.label
                setTextColor(ContextCompat.getColor(context, item.textColorRes))
                if (item.textSizePx > 0) setTextSize(TypedValue.COMPLEX_UNIT_PX, item.textSizePx)
                setOnClickListener {
                    selected = true
                    onOptionSelected?.invoke(item.id)
                    dismiss()
                }
            })
        }
        return list
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (!selected) cancelListener?.onCancel()
    }

    fun show(fragmentManager: FragmentManager) {
        show(fragmentManager, TAG)
    }

    companion object {
        private const val TAG = "OptionsDialog"

        fun newInstance(cancelListener: CancelListener, title: String): OptionsDialog =
            OptionsDialog().apply {
                this.cancelListener = cancelListener
                this.title = title
            }
    }
}
