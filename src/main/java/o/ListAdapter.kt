package o

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * The base of the simple list adapters (follow groups, blocked users): the rows' items in one
 * mutable list, and their views inflated with the adapter's context.
 */
abstract class ListAdapter<T>(val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items: MutableList<T> = mutableListOf()

    fun getItem(position: Int): T = items[position]

    fun setItems(list: List<T>) {
        items.clear()
        addItems(list)
    }

    fun addItems(list: List<T>) {
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    fun inflate(parent: ViewGroup, layout: Int, attachToParent: Boolean): View =
        LayoutInflater.from(context).inflate(layout, parent, attachToParent)

    fun inflateView(parent: ViewGroup, layout: Int): View = inflate(parent, layout, false)

    open class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
