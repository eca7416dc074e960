package o

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** One row of an [ActionSheet]: the id handed back when tapped, its label and colours. */
class ActionItem(val id: Int, val text: String) {
    @DrawableRes
    var iconRes: Int = 0

    @ColorRes
    var iconColor: Int = 0
        private set

    @ColorRes
    var textColor: Int = 0
        private set

    fun setIconColor(@ColorRes color: Int) {
        iconColor = color
    }

    fun setTextColor(@ColorRes color: Int) {
        textColor = color
    }
}

/**
 * A bottom sheet with a message over a list of actions; a tap hands the action's id on and closes it.
 * The sheet itself is [Sheet], shown on the manager given to [show].
 */
class ActionSheet private constructor(private val message: String?) {

    private var actions: List<ActionItem> = emptyList()
    private var onActionClick: ((Int) -> Unit)? = null
    private var listener: Listener? = null
    private var shown: Sheet? = null

    /** Whether a tap outside or Back closes the sheet. */
    var isCancelable = true

    fun setActions(actions: List<ActionItem>) {
        this.actions = actions
    }

    fun setOnActionClickListener(listener: (Int) -> Unit) {
        onActionClick = listener
    }

    fun show(manager: FragmentManager) = Sheet().also { it.owner = this; it.isCancelable = isCancelable; shown = it }.show(manager, TAG)

    fun dismiss() {
        shown?.dismiss()
    }

    /** Told when the sheet closes, by a tap or otherwise. */
    interface Listener {
        fun onDismiss()
    }

    class Sheet : BottomSheetDialogFragment() {
        internal var owner: ActionSheet? = null

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
            val context = requireContext()
            val list = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
            val sheet = owner ?: return list.also { dismiss() }
            sheet.message?.takeIf { it.isNotEmpty() }?.let { list.addView(TextView(context).apply { text = it }) }
            sheet.actions.forEach { action ->
                list.addView(TextView(context).apply {
                    text = action.text
                    if (action.textColor != 0) setTextColor(ContextCompat.getColor(context, action.textColor))
                    if (action.iconRes != 0) {
                        val icon = ContextCompat.getDrawable(context, action.iconRes)?.mutate()
                        if (action.iconColor != 0) icon?.setTint(ContextCompat.getColor(context, action.iconColor))
                        setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null)
                    }
                    setOnClickListener {
                        sheet.onActionClick?.invoke(action.id)
                        dismiss()
                    }
                })
            }
            return list
        }

        override fun onDismiss(dialog: DialogInterface) {
            super.onDismiss(dialog)
            owner?.listener?.onDismiss()
        }
    }

    companion object {
        const val TAG = "ActionSheet"

        fun newInstance(message: String? = null) = ActionSheet(message)

        fun create(listener: Listener) = ActionSheet(null).also { it.listener = listener }
    }
}
