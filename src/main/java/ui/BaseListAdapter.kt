package ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * List base of the `ui` adapters: holds mixed items; subclasses create, bind and count them.
 */
abstract class BaseListAdapter(private val context: Context) : RecyclerView.Adapter<BaseListAdapter.ItemViewHolder>() {

    private val items: MutableList<Any> = ArrayList()

    fun getContext(): Context = context

    fun getItems(): MutableList<Any> = items

    fun getItem(position: Int): Any = items[position]

    override fun getItemCount(): Int = items.size

    fun inflateView(parent: ViewGroup, layoutRes: Int): View =
        LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)

    /** A row that keeps the item it was last bound to. */
    open class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private var item: Any? = null

        fun setItem(item: Any) {
            this.item = item
        }

        fun getItem(): Any? = item
    }
}
