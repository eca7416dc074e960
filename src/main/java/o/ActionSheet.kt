package o

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** One row of an [ActionSheet]: the id handed back when tapped, its label and colours. */
class ActionItem(val id: Int, val text: String) {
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

    fun setActions(actions: List<ActionItem>) {
        this.actions = actions
    }

    fun setOnActionClickListener(listener: (Int) -> Unit) {
        onActionClick = listener
    }

    fun show(manager: FragmentManager) = Sheet().also { it.owner = this }.show(manager, TAG)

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
                    setOnClickListener {
                        sheet.onActionClick?.invoke(action.id)
                        dismiss()
                    }
                })
            }
            return list
        }
    }

    companion object {
        const val TAG = "ActionSheet"

        fun newInstance(message: String? = null) = ActionSheet(message)
    }
}
