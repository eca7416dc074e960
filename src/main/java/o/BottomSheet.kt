package o

import androidx.fragment.app.FragmentManager
import common.OptionsBottomSheetDialog
import common.PopupMenuItem

/** The options sheet o.PeopleSearchAdapter opens: common.OptionsBottomSheetDialog under the names it calls. */
class BottomSheet private constructor() {

    private val dialog = OptionsBottomSheetDialog.newInstance()

    /** One option: its id (handed back when it is chosen), label, icon and colours. */
    class MenuItem(val id: Int, val label: String) {
        var iconRes: Int = 0
        var titleColor: Int = 0
        var iconColor: Int = 0
    }

    fun setItems(items: List<MenuItem>) = dialog.setItems(items.map { item ->
        PopupMenuItem(item.id, item.label).apply {
            setIcon(item.iconRes)
            setIconTint(item.iconColor)
            setTextColor(item.titleColor)
        }
    })

    fun setOnItemSelected(listener: (Int) -> Unit) = dialog.setOnItemSelectedListener(listener)

    fun show(manager: FragmentManager) = dialog.showDialog(manager)

    companion object {
        fun create() = BottomSheet()
    }
}
