package o

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * List base of the `o` adapters that hold items of any type: holds them and inflates rows; subclasses create and bind.
 */
abstract class BaseListAdapter(val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    @get:JvmName("itemList")
    protected val items: MutableList<Any> = ArrayList()

    /** Callers read the list as the type they hold. */
    @Suppress("UNCHECKED_CAST")
    fun <T> getItems(): MutableList<T> = items as MutableList<T>

    fun getItem(position: Int): Any = items[position]

    fun getItemAt(position: Int): Any = items[position]

    override fun getItemCount(): Int = items.size

    fun setItems(data: List<Any>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    fun inflateView(parent: ViewGroup, layoutRes: Int): View =
        LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)

    fun inflate(parent: ViewGroup, layoutRes: Int): View = inflateView(parent, layoutRes)

    open class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
