package common

import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** A bottom sheet listing [PopupMenuItem]s; a tap hands the item's id to the listener and closes the sheet. */
class OptionsBottomSheetDialog : BottomSheetDialogFragment() {

    private var items: List<PopupMenuItem> = emptyList()
    private var onItemSelected: ((Int) -> Unit)? = null

    fun setItems(items: List<PopupMenuItem>) {
        this.items = items
    }

    fun setOnItemSelectedListener(listener: (Int) -> Unit) {
        onItemSelected = listener
    }

    fun showDialog(manager: FragmentManager) = show(manager, TAG)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, context.resources.displayMetrics).toInt()
        val list = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        for (item in items) {
            val row = TextView(context)
            row.text = item.title
            row.gravity = Gravity.CENTER_VERTICAL
            row.compoundDrawablePadding = padding
            row.setPadding(padding, padding, padding, padding)
            if (item.textColorRes != 0) row.setTextColor(ContextCompat.getColor(context, item.textColorRes))
            if (item.iconRes != 0) {
                ContextCompat.getDrawable(context, item.iconRes)?.mutate()?.let { icon ->
                    if (item.iconTintRes != 0) DrawableCompat.setTint(icon, ContextCompat.getColor(context, item.iconTintRes))
                    row.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null)
                }
            }
            row.setOnClickListener {
                onItemSelected?.invoke(item.id)
                dismiss()
            }
            list.addView(row, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
        return list
    }

    companion object {
        private const val TAG = "OptionsBottomSheetDialog"

        fun newInstance(): OptionsBottomSheetDialog = OptionsBottomSheetDialog()
    }
}
