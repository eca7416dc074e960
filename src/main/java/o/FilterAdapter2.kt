package o

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.belsarel.R
import kotlinx.android.synthetic.main.item_bottom_list.view.*

/** The post editor's row of filter thumbnails; a tap hands the filter to the screen. */
class FilterAdapter2(private val context: Context) : RecyclerView.Adapter<FilterAdapter2.ViewHolder>() {

    interface OnFilterSelectedListener {
        fun onFilterSelected(item: FilterItem)
    }

    interface Listener : OnFilterSelectedListener

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    private val filters = mutableListOf<FilterItem>()
    private var listener: OnFilterSelectedListener? = null

    fun setOnFilterSelectedListener(listener: OnFilterSelectedListener) {
        this.listener = listener
    }

    fun setListener(listener: Listener) = setOnFilterSelectedListener(listener)

    fun setFilters(items: MutableList<FilterItem>) {
        filters.clear()
        filters.addAll(items)
        notifyDataSetChanged()
    }

    /** The thumbnails of [source]; an item without its own thumbnail shows the photo itself. */
    fun setFilters(source: Bitmap, items: List<FilterItem>) {
        items.forEach { if (it.image == null) it.image = source }
        setFilters(items.toMutableList())
    }

    fun clearFilters() = setFilters(mutableListOf())

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_bottom_list, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = filters[position]
        holder.itemView.imageView.setImageBitmap(item.image)
        holder.itemView.presetTXT.text = item.filterName
        holder.itemView.setOnClickListener { listener?.onFilterSelected(item) }
    }

    override fun getItemCount() = filters.size
}
