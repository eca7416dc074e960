package o

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/** The settings' post lists (hidden and reported posts): the rows as the page was handed them. */
abstract class PostListAdapter<T, VH : RecyclerView.ViewHolder>(protected val context: Context) : RecyclerView.Adapter<VH>() {
    protected val items = ArrayList<T>()

    fun getItem(position: Int): T = items[position]

    override fun getItemCount(): Int = items.size

    fun setItems(list: List<T>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    fun addItems(list: List<T>) {
        val start = items.size
        items.addAll(list)
        notifyItemRangeInserted(start, list.size)
    }

    open class BaseHolder(view: View) : RecyclerView.ViewHolder(view)
}

/** The settings' user lists (reported users): the rows as the page was handed them. */
abstract class BaseUserAdapter<VH : RecyclerView.ViewHolder>(context: Context) : PostListAdapter<Any, VH>(context) {
    fun getItems(): MutableList<Any> = items

    fun inflateView(parent: ViewGroup, layoutId: Int): View = LayoutInflater.from(context).inflate(layoutId, parent, false)

    open class BaseHolder(view: View) : PostListAdapter.BaseHolder(view)
}
