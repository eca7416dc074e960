package o

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belsarel.core_lib.model.User

/**
 * The base of a paged list (the place page's grid, o.PlaceAdapter): it holds the rows, which subclasses add, and inflates them.
 */
abstract class BasePagingAdapter(val context: Context) : RecyclerView.Adapter<BasePagingAdapter.BaseViewHolder>() {

    protected val items: MutableList<Any> = ArrayList()

    /** The list's own loading-row switch: this base adds no loading row, and PlaceAdapter, which adds its own, turns it off. */
    var showLoading = true

    fun getItem(position: Int): Any = items[position]

    override fun getItemCount(): Int = items.size

    /** Drops every row. */
    fun clear() {
        items.clear()
        notifyDataSetChanged()
    }

    fun inflate(parent: ViewGroup, layoutRes: Int): View =
        LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)

    /** A row, with the helpers its views are bound through. */
    open class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind(view: View, onClick: () -> Unit) = ViewBinder.bindClick(view, onClick)

        fun show(view: View) = ViewBinder.show(view)

        fun hide(view: View) = ViewBinder.hide(view)

        fun bindUser(textView: TextView, user: User) = ViewBinder.bind(textView, user)

        fun loadAvatar(imageView: ImageView, url: String?) = AvatarLoader.load(imageView, url)

        fun load(imageView: ImageView, url: String?) = loadImage(imageView, url)
    }
}
