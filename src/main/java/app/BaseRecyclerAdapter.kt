package app

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * List base of the `app` adapters (form `<Holder, Model>`): holds the items, counts and hands them out; subclasses create and bind.
 */
abstract class BaseRecyclerAdapter<H : RecyclerView.ViewHolder, M>(val context: Context) : RecyclerView.Adapter<H>() {

    @get:JvmName("itemList")
    val items: MutableList<M> = ArrayList()

    fun getItems(): MutableList<M> = items

    /** When on (the default), the item-changing members notify the list themselves. */
    private var autoNotify = true

    fun setAutoNotify(autoNotify: Boolean) {
        this.autoNotify = autoNotify
    }

    fun addItem(item: M) {
        items.add(item)
        if (autoNotify) notifyItemInserted(items.size - 1)
    }

    fun getItem(position: Int): M = items[position]

    override fun getItemCount(): Int = items.size

    open fun setData(data: MutableList<M>) {
        items.clear()
        items.addAll(data)
        if (autoNotify) notifyDataSetChanged()
    }

    open fun submitList(data: MutableList<M>) = setData(data)

    open class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view)

    open class ViewHolder(view: View) : BaseViewHolder(view)
}
