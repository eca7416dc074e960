package app

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** A row of CustomMenuDialog: its id (handed to the click callback), title, and optional icon, tint, shortcut and text size. */
class MenuItem(
    val id: Int,
    val title: String,
    val iconRes: Int = -1,
    val colorRes: Int = -1,
    val shortcut: Int = -1,
    val textSize: Float? = null
)

/** The menu's rows in one list, inflated with the adapter's context. */
abstract class BaseMenuAdapter(val context: Context) : RecyclerView.Adapter<BaseMenuAdapter.BaseViewHolder>() {
    private val items = mutableListOf<Any>()

    fun setItems(data: List<Any>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    fun getItem(position: Int): Any = items[position]

    override fun getItemCount(): Int = items.size

    fun inflate(parent: ViewGroup, layout: Int): View = LayoutInflater.from(context).inflate(layout, parent, false)

    open class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view)
}

/** A menu row's shortcut: the string resource it names, shown after the title. */
object ShortcutHelper {
    fun applyShortcut(view: TextView, shortcut: Int) {
        view.append("  " + view.context.getString(shortcut))
    }
}

fun View.setClickListener(block: () -> Unit) = onClick(block)
