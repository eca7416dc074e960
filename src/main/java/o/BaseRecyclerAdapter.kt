package o

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * List base of the `o` adapters (form `<Model, Holder>`): holds the items, counts and hands them out; subclasses create and bind.
 */
abstract class BaseRecyclerAdapter<M, H : RecyclerView.ViewHolder>(val context: Context) : RecyclerView.Adapter<H>() {

    @get:JvmName("itemList")
    val items: MutableList<M> = ArrayList()

    fun getItems(): MutableList<M> = items

    fun getItem(position: Int): M = items[position]

    fun item(position: Int): M = items[position]

    override fun getItemCount(): Int = items.size

    fun currentItems(): MutableList<M> = ArrayList(items)

    fun replaceItems(data: List<M>) {
        items.clear()
        items.addAll(data)
    }

    fun inflateView(parent: ViewGroup, layoutRes: Int): View = inflate(parent, layoutRes, false)

    fun inflate(parent: ViewGroup, layoutRes: Int, attachToRoot: Boolean): View =
        LayoutInflater.from(parent.context).inflate(layoutRes, parent, attachToRoot)

    fun setItems(data: List<M>) {
        replaceItems(data)
        notifyDataSetChanged()
    }

    open class BaseViewHolder(view: View) : app.BaseRecyclerAdapter.BaseViewHolder(view)

    /** A row that keeps the item it shows; subclasses draw it in bind. */
    abstract class ViewHolder<T>(view: View) : RecyclerView.ViewHolder(view) {
        var item: T? = null

        abstract fun bind(item: T)

        fun bindItem(item: T) {
            this.item = item
            bind(item)
        }
    }
}
